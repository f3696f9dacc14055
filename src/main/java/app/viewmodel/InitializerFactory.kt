/*
 * Creates a ViewModel from the initializer registered for exactly the requested class; when called
 * through create(Class), the extras are CreationExtras.Empty.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InitializerFactory(
    private vararg val initializers: Initializer<*>
) : ViewModelProvider.Factory {
    // lifecycle 2.3 asks only create(Class): no extras, as ViewModelProvider.get gives none.
    override fun <T : ViewModel> create(modelClass: Class<T>): T = create(modelClass, CreationExtras.Empty.EMPTY)

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Every matching initializer runs, and the last match wins, so a later registration for
        // the same class overrides an earlier one; no match throws IllegalArgumentException naming
        // the class.
        val viewModel = initializers.map {
            if (it.clazz == modelClass) {
                it.initializer(extras)
            } else {
                null
            }
        }.lastOrNull {
            it is ViewModel
        }
        requireNotNull(viewModel) {
            "No initializer set for given class ${modelClass.name}"
        }
        return viewModel as T
    }

}
