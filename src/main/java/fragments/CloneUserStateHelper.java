/*
 * Lists the data types from an XML preference screen and turns a click into a transfer page. The
 * part of the key after its first underscore is looked up in TYPES to give the type number, and
 * the "in_" prefix gives the direction. Keys that map to no type fall back to the default
 * handling. hasPermissions runs before any page opens; for a missing permission it shows the
 * matching dialog and reports false, so the click is used up with nothing started.
 */
package fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.coloros.systemclone.datatransfer.R;
import com.coloros.systemclone.datatransfer.view.activity.DataTransferActivity;
import com.coloros.systemclone.datatransfer.view.activity.ImageAlbumActivity;

import java.util.Arrays;
import java.util.List;

import app.clone.util.PermissionsUtil;
import option.DataTransferOption;

/**
 * The data-type chooser: what to bring in from the owner ("in_...") or send out to the owner
 * ("out_..."). A type whose permissions are missing shows the dialog that leads to them; else
 * photos open their albums and the other types their transfer page.
 */
public class CloneUserStateHelper extends PreferenceFragmentCompat {
    /** Preference key suffixes by data type (DataTransferOption.type). */
    private static final List<String> TYPES = Arrays.asList(null, null, "image", "audio", "document", "app", "contacts");

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.prf_trans_type_list, rootKey);
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        String key = preference.getKey();
        // Example: "out_contacts" yields "contacts", which is index 6. A key without an underscore
        // is looked up whole, because indexOf gives -1 and the substring starts at 0. The null
        // entries only hold places 0 and 1, so no key ever maps to them.
        int type = key == null ? -1 : TYPES.indexOf(key.substring(key.indexOf('_') + 1));
        if (type < 0) {
            return super.onPreferenceTreeClick(preference);
        }
        // Direction is 0 only for keys starting with "in_"; any other key, even one with no
        // prefix, sends out (1).
        if (hasPermissions(type)) {
            // Apps and contacts leave the list once transferred; files stay, marked.
            DataTransferOption option = new DataTransferOption(type, key.startsWith("in_") ? 0 : 1,
                    type == 5 || type == 6 ? 1 : 0);
            // Type 2 goes to the album list first; audio, documents, apps and contacts open their
            // transfer page directly with the option.
            Intent intent = new Intent(requireContext(), type == 2 ? ImageAlbumActivity.class : DataTransferActivity.class);
            startActivity(intent.putExtra("key_transfer_option", option));
        }
        // True in both branches, so a known type's click never reaches the default handling, even
        // when only a permission dialog was shown.
        return true;
    }

    /**
     * Checks the permission each type reads with. Documents need all-files access instead of a
     * runtime permission, and apps (5) fall to the default and need nothing here.
     */
    private boolean hasPermissions(int type) {
        Activity activity = requireActivity();
        switch (type) {
            case 2:
                if (granted(Manifest.permission.READ_MEDIA_IMAGES)) {
                    return true;
                }
                PermissionsUtil.showMediaLocationPermissionDialog(activity, getString(R.string.dialog_visual_title),
                        getString(R.string.dialog_visual_msg));
                return false;
            case 3:
                if (granted(Manifest.permission.READ_MEDIA_AUDIO)) {
                    return true;
                }
                PermissionsUtil.showMediaLocationPermissionDialog(activity, getString(R.string.dialog_aural_title),
                        getString(R.string.dialog_aural_msg));
                return false;
            case 4:
                if (Environment.isExternalStorageManager()) {
                    return true;
                }
                PermissionsUtil.showAllFilesAccessDialog(activity, getString(R.string.dialog_manager_all_files_title),
                        getString(R.string.dialog_manager_all_files_msg));
                return false;
            case 6:
                // Both read and write must be granted; one alone still shows the dialog.
                if (granted(Manifest.permission.READ_CONTACTS) && granted(Manifest.permission.WRITE_CONTACTS)) {
                    return true;
                }
                PermissionsUtil.showContactsPermissionDialog(activity, getString(R.string.dialog_contact_title),
                        getString(R.string.dialog_contact_msg));
                return false;
            default:
                return true;
        }
    }

    /**
     * A plain check against this fragment's context; it shows nothing and requests nothing.
     */
    private boolean granted(String permission) {
        return requireContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
