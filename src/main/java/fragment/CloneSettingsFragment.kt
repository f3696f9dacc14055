/*
 * Builds the clone space's settings screen from a preference XML and wires each row to an action.
 * Clicks switch users or open another page. The three switches write to their stored setting as
 * soon as they are toggled, and onResume reads every stored value back so the page never shows
 * stale states. Deletion is reached only through the toolbar menu and two chained dialogs.
 */
package fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import app.clone.util.CloneShareSettings
import app.clone.util.CloneSwitchHelper
import app.clone.util.SettingsUtils
import app.clone.util.SystemCloneLog
import app.clone.util.SystemCloneUserManager
import app.ui.ToolbarPreferenceFragment
import com.coloros.systemclone.clonespace.R
import com.coloros.systemclone.clonespace.ui.FragmentWrapperActivity
import dialog.AlertDialogBuilder

/**
 * The clone space's settings: back to the main space, the launcher icon back to it, the shared
 * notifications, hiding the entrance, exporting data and deleting the clone space.
 */
class CloneSettingsFragment : ToolbarPreferenceFragment() {
    /**
     * The title comes from the common module's string resources, not from this module's R.
     */
    override val titleText: String
        get() = hostContext.getString(com.coloros.systemclone.common.R.string.sysclone_app_name)

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.prf_clone_setting, rootKey)
        // findPreference returns null when the XML has no such key; the safe call then leaves the
        // row without a listener instead of throwing.
        findPreference<Preference>(KEY_BACK_MAIN_SPACE)?.setOnPreferenceClickListener {
            // The switch result is only logged, and the page does not react when the switch fails.
            SystemCloneUserManager.switchToOwnerUser(hostContext) { result ->
                SystemCloneLog.debug(TAG, "switchToOwnerUser result: $result")
            }
            // Returning true tells the preference framework that the click was handled.
            true
        }
        // Each switch stores its new state at the moment it is toggled, through onSwitch.
        onSwitch(KEY_LAUNCHER_ICON) { CloneSwitchHelper.setSwitchToOwnerVisible(hostContext, it) }
        onSwitch(KEY_MAIN_NOTIFICATION) { CloneShareSettings.setPrimaryShareEnabled(hostContext, it) }
        onSwitch(KEY_CLONE_NOTIFICATION) { CloneShareSettings.setSecondaryShareEnabled(hostContext, it) }
        findPreference<Preference>(KEY_HIDDEN_ENTRANCE)?.setOnPreferenceClickListener {
            // The wrapper activity is opened with action set to hidden_fragment. The summary set
            // in onResume is read again when the user returns from it.
            startActivity(
                Intent(hostContext, FragmentWrapperActivity::class.java).putExtra("action", "hidden_fragment")
            )
            true
        }
        findPreference<Preference>(KEY_EXPORT_DATA)?.setOnPreferenceClickListener {
            startExportData()
            true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // When toolbar is null, no menu is inflated and the delete entry cannot be reached from
        // this page.
        toolbar?.apply {
            inflateMenu(R.menu.menu_system_clone_setting)
            setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.delete_clone_user) {
                    showDeleteDialog()
                }
                // Returning true marks every item click as consumed, including clicks on items
                // other than delete.
                true
            }
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // The stored states may have changed elsewhere (the hidden page, the owner), so each
        // return to the page reads them again.
        findPreference<SwitchPreferenceCompat>(KEY_LAUNCHER_ICON)?.isChecked =
            CloneSwitchHelper.isSwitchToOwnerEnabled(hostContext)
        findPreference<SwitchPreferenceCompat>(KEY_MAIN_NOTIFICATION)?.isChecked =
            CloneShareSettings.isPrimaryShareEnabled(hostContext)
        findPreference<SwitchPreferenceCompat>(KEY_CLONE_NOTIFICATION)?.isChecked =
            CloneShareSettings.isSecondaryShareEnabled(hostContext)
        findPreference<Preference>(KEY_HIDDEN_ENTRANCE)?.setSummary(
            if (SettingsUtils.isEntryHidden(hostContext)) R.string.clone_text_open else R.string.clone_text_closed
        )
    }

    private fun onSwitch(key: String, store: (Boolean) -> Unit) {
        // newValue is cast to Boolean, which a SwitchPreferenceCompat supplies. Returning true
        // lets the switch take its new state after the value has been stored.
        findPreference<SwitchPreferenceCompat>(key)?.setOnPreferenceChangeListener { _, newValue ->
            store(newValue as Boolean)
            true
        }
    }

    /** Data leaves the clone space through the data transfer's type chooser (scene 1: out). */
    private fun startExportData() {
        // The setClassName overload that takes a Context uses that context's package, so the class
        // string names an activity inside this app's package.
        startActivity(
            Intent().setClassName(hostContext, TRANS_TYPE_ACTIVITY).putExtra("extra_trans_scene", 1)
        )
    }

    /** First offers to export the data, then asks once more before the clone space is deleted. */
    private fun showDeleteDialog() {
        AlertDialogBuilder(hostContext).apply {
            setTitle(R.string.clone_text_delete_system_clone_msg)
            // Item 0 starts the export, and any other index opens the confirm dialog, so
            // delete_system_clone_button_array must keep the export entry first.
            setItems(R.array.delete_system_clone_button_array) { _, which ->
                if (which == 0) startExportData() else showDeleteConfirmDialog()
            }
            setNegativeButton(com.coloros.systemclone.common.R.string.sysclone_common_cancel, null)
            registerDialogBuilder()
            dialog = show()
        }
    }

    private fun showDeleteConfirmDialog() {
        AlertDialogBuilder(hostContext).apply {
            setTitle(R.string.clone_text_delete_system_clone)
            setMessage(R.string.clone_text_delete_system_clone_confirm_msg)
            // The destructive style is set only on this second dialog, the one whose positive
            // button actually deletes.
            setDestructiveStyle(true)
            setPositiveButton(R.string.clone_text_delete) { _, _ ->
                SystemCloneLog.info(TAG, "delete clone user from clone")
                // The callback only logs the outcome. The page neither closes nor shows an error
                // here when deletion fails.
                SystemCloneUserManager.deleteSystemCloneUser(hostContext) { success ->
                    SystemCloneLog.info(TAG, "deleteSystemCloneUser result: $success")
                }
            }
            setNegativeButton(com.coloros.systemclone.common.R.string.sysclone_common_cancel, null)
            registerDialogBuilder()
            dialog = show()
        }
    }

    companion object {
        private const val TAG = "CloneSettingsFragment"
        /**
         * These keys must match those in prf_clone_setting. A mismatch makes findPreference return
         * null, and the row quietly loses its listener and its restored state.
         */
        const val KEY_BACK_MAIN_SPACE = "back_main_space"
        const val KEY_LAUNCHER_ICON = "launcher_icon"
        const val KEY_MAIN_NOTIFICATION = "receive_main_notification"
        const val KEY_CLONE_NOTIFICATION = "receive_clone_notification"
        const val KEY_HIDDEN_ENTRANCE = "hidden_avatar_entrance"
        const val KEY_EXPORT_DATA = "export_data"
        private const val TRANS_TYPE_ACTIVITY =
            "com.coloros.systemclone.datatransfer.view.activity.TransTypeActivity"
    }
}
