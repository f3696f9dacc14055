/*
 * Wraps an array of enum constants as a read-only, serializable list that also serves as
 * EnumEntries. Reads by position go straight to the array. Membership and index lookups check only
 * the slot at the constant's ordinal and never scan, so they expect each constant to sit at its
 * own ordinal.
 */
@file:Suppress("SEALED_INHERITOR_IN_DIFFERENT_MODULE", "SEALED_INHERITOR_IN_DIFFERENT_PACKAGE")

package app.enums

import java.io.Serializable
import kotlin.SinceKotlin
import kotlin.enums.EnumEntries

/**
 * 枚举条目的只读列表
 *
 * @param T The type of enum
 * @param entries 枚举实体值
 */
@SinceKotlin("1.8")
class EnumEntriesList<T : Enum<T>>(
    @JvmField val entries: Array<T>
) : AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int
        get() = entries.size

    override fun get(index: Int): T {
        // Checks the bounds here so the exception names both values: with three entries, index 3
        // or -1 throws with "size: 3".
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override fun contains(element: T): Boolean {
        return containsEntry(element)
    }

    override fun indexOf(element: T): Int {
        return indexOfEntry(element)
    }

    override fun lastIndexOf(element: T): Int {
        return lastIndexOfEntry(element)
    }

    /**
     * With entries [A, B, C], C (ordinal 2) is found in slot 2; with entries [C] alone, slot 2 is
     * out of range, getOrNull gives null, and the result is false.
     */
    fun containsEntry(element: T): Boolean {
        return entries.getOrNull(element.ordinal) == element
    }

    fun indexOfEntry(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) != element) -1 else ordinal
    }

    /**
     * Gives the same answer as indexOf, because the ordinal lookup can match at most one slot.
     */
    fun lastIndexOfEntry(element: T): Int {
        return indexOf(element)
    }
}
