/*
 * Supplies the activity-scoped DorvaRelViewModel, created through an application-backed
 * AndroidViewModelFactory.
 */
package dorvarel.factory

import androidx.lifecycle.ViewModelProvider
import com.coloros.systemclone.dorvarel.DorvaRelActivity
import dorvarel.viewmodel.DorvaRelViewModel

object DorvaRelViewModelProvider {
    fun obtainViewModel(activity: DorvaRelActivity): DorvaRelViewModel {
        val factory = ViewModelProvider.AndroidViewModelFactory(activity.application)
        // The activity is the ViewModel store, so calls for the same activity return the same
        // instance across configuration changes.
        return ViewModelProvider(activity, factory).get(DorvaRelViewModel::class.java)
    }
}
