/*
 * Shows a switch whose checked state mirrors SettingsUtils.isEntryHidden, and onResume reads that
 * state again each time the page comes back. Turning the switch off shows the entrance at once.
 * Turning it on never flips the switch directly: it opens a dialog, and only that dialog's confirm
 * button stores the hidden state and reads it back into the switch. When PasswordUtils.hasOwnerPwd
 * is false, the dialog only explains why hiding is refused.
 */
package fragment

import android.os.Bundle
import androidx.preference.SwitchPreferenceCompat
import app.clone.util.PasswordUtils
import app.clone.util.SettingsUtils
import app.ui.ToolbarPreferenceFragment
import com.coloros.systemclone.clonespace.R
import dialog.AlertDialogBuilder

/**
 * Hides the clone space's entrance in the main space, or shows it again.
 */
class HiddenFragment : ToolbarPreferenceFragment() {
    /**
     * Null until onCreatePreferences finds the KEY_HIDDEN preference, so every later use goes
     * through a safe call.
     */
    private var hiddenSwitch: SwitchPreferenceCompat? = null

    override val titleText: String
        get() = hostContext.getString(R.string.clone_text_hidden_avatar_entrance)

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.prf_hidden_avatar_entrance, rootKey)
        hiddenSwitch = findPreference<SwitchPreferenceCompat>(KEY_HIDDEN)?.apply {
            setOnPreferenceChangeListener { _, newValue ->
                if (newValue as Boolean) {
                    // The switch turns on only once the hide dialog is confirmed.
                    showHideDialog()
                    false
                } else {
                    SettingsUtils.showEntry(hostContext)
                    // Accepting the change lets the switch show off right after the entrance is
                    // shown again.
                    true
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Read again on every resume, so the switch matches the stored state even if that state
        // changed while the page was away.
        hiddenSwitch?.isChecked = SettingsUtils.isEntryHidden(hostContext)
    }

    private fun showHideDialog() {
        // Without a lock of the clone user (hasOwnerPwd reads the clone user's lock), a hidden
        // entrance could not be reached again.
        val builder = if (!PasswordUtils.hasOwnerPwd()) {
            AlertDialogBuilder(hostContext)
                .setTitle(R.string.clone_dialog_title_cannot_hide_entrance)
                .setMessage(R.string.clone_dialog_message_cannot_hide_entrance2)
                .setPositiveButton(com.coloros.systemclone.common.R.string.sysclone_common_dialog_known, null)
        } else {
            AlertDialogBuilder(hostContext)
                .setTitle(R.string.clone_dialog_title_hidden_avatar_entrance)
                .setMessage(R.string.clone_dialog_message_hidden_entrance2)
                .setPositiveButton(R.string.clone_text_hide) { _, _ ->
                    SettingsUtils.setHiddenStatus(hostContext, true)
                    // Reads the stored state back instead of setting true, so the switch shows
                    // what setHiddenStatus actually left.
                    hiddenSwitch?.isChecked = SettingsUtils.isEntryHidden(hostContext)
                }
                .setNegativeButton(com.coloros.systemclone.common.R.string.sysclone_common_cancel, null)
        }
        builder.registerDialogBuilder()
        dialog = builder.show()
    }

    companion object {
        private const val KEY_HIDDEN = "hidden_avatar_entrance"
    }
}
