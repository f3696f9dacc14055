/*
 * Holds the owner flow's current step as observable LiveData, which resetState sets to
 * OwnerFlowStep.startStep().
 */
package dorvarel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DorvaRelViewModel() : ViewModel() {
    val state: MutableLiveData<OwnerFlowStep> = StateLiveData()

    init {
        // Set at creation so observers attaching right away receive INIT instead of no value.
        state.value = OwnerFlowStep.INIT
    }

    fun resetState() {
        state.value = OwnerFlowStep.startStep()
    }

}
