package app.ui

import androidx.lifecycle.f0_2
import androidx.lifecycle.u_2

/**
 * A simple view model holding a lazily created Boolean state.
 */
class StateViewModel : f0_2() {
    /**
     * Built on the first read of state; later reads return the same instance.
     */
    private val stateLazy = lazy {
        u_2<Boolean>()
    }

    val state: u_2<Boolean>
        get() = stateLazy.value
}
