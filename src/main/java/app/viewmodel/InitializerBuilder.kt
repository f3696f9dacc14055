/*
 * Collects pairs of ViewModel class and creation function, then passes them as an array to
 * InitializerFactory, which picks one by exact class match.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/**
 * 构建 ViewModelProvider.Factory
 */
class InitializerBuilder {
    private val initializers = mutableListOf<Initializer<*>>()

    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: (CreationExtras) -> T) {
        initializers.add(Initializer(clazz.java, initializer))
    }

    fun build(): ViewModelProvider.Factory {
        return InitializerFactory(
            initializers = initializers.toTypedArray()
        )
    }
}
