package app.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * A simple view model holding a lazily created Boolean state.
 */
class StateViewModel : ViewModel() {
    /**
     * Built on the first read of state; later reads return the same instance.
     */
    val state: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
}
