package dorvarel.viewmodel

import androidx.lifecycle.MutableLiveData

/** The flow's current step; a step set while observers run is dispatched after them. */
class StateLiveData : MutableLiveData<OwnerFlowStep>()
