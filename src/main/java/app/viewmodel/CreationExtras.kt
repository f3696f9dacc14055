/*
 * Carries extra arguments for a ViewModel initializer, looked up by typed keys; Empty answers null
 * for every key and is shared through one EMPTY instance.
 */
package app.viewmodel

/**
 * 创建 ViewModel 时的额外数据，用于在 ViewModel 传递一些其他参数
 */
abstract class CreationExtras {
    val values: MutableMap<Key<*>, Any?> = mutableMapOf()

    @Suppress("UNCHECKED_CAST")
    abstract operator fun <T> get(key: Key<T>): T?

    interface Key<T>

    class Empty private constructor() : CreationExtras() {
        @Suppress("UNCHECKED_CAST")
        override operator fun <T> get(key: Key<T>): T? {
            return null
        }

        companion object {
            val EMPTY = Empty()
        }
    }
}
