/*
 * Exposes a kotlin.random.Random through the java.util.Random API by sending every overridden draw
 * straight to impl, so the inherited seed state is not used by these calls.
 */
package app.random

import java.util.Random

/**
 * Description: Random 工具类, 创建自 kotlin 实现类
 *
 */
internal class KotlinRandomWrapper(val impl: kotlin.random.Random) : Random() {

    override fun next(bits: Int): Int = impl.nextBits(bits)

    override fun nextBoolean(): Boolean = impl.nextBoolean()

    override fun nextBytes(bytes: ByteArray) {
        impl.nextBytes(bytes)
    }

    override fun nextDouble(): Double = impl.nextDouble()

    override fun nextFloat(): Float = impl.nextFloat()

    override fun nextInt(): Int = impl.nextInt()

    override fun nextInt(bound: Int): Int = impl.nextInt(bound)

    override fun nextLong(): Long = impl.nextLong()

    private var seedSet = false

    /**
     * The first call only sets the flag and never reseeds impl; any later call throws.
     */
    override fun setSeed(seed: Long) {
        if (seedSet) {
            throw UnsupportedOperationException("Setting seed is not supported.")
        }
        seedSet = true
    }
}
