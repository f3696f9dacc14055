/*
 * Maps a DataTransferOption to the strings, plurals and empty-state icon of its transfer page.
 * Only the type and direction are read; transferMode and extras play no part.
 */
package provider;

import android.content.Context;

import com.coloros.systemclone.datatransfer.R;

import option.DataTransferOption;

public class TextProviderFactory {
    /** Apps are installed at once; every other type asks first. */
    public static TextProviderWrapper create(Context context, DataTransferOption option) {
        // Example: direction 0 gives the "trans in" button label, and any other value gives the
        // "trans out" one.
        int button = option.direction == 0 ? R.string.datatrans_bottom_btn_trans_in : R.string.datatrans_bottom_btn_trans_out;
        switch (option.type) {
            // The image list and the image grid share every text.
            case 1:
            case 2:
                return new TextProviderWrapper(context, R.string.datatrans_title_image, button, R.string.datatrans_no_image,
                        R.plurals.datatrans_title_total_count_image, R.plurals.datatrans_title_select_count_image,
                        R.drawable.icon_empty_image, true);
            case 3:
                // Music counts its rows with the file plurals, the same as documents.
                return new TextProviderWrapper(context, R.string.datatrans_title_audio, button, R.string.datatrans_no_audio,
                        R.plurals.datatrans_title_total_count_file, R.plurals.datatrans_title_select_count_file,
                        R.drawable.icon_empty_audio, true);
            case 5:
                // The app page always uses its own install label, whatever the direction.
                return new TextProviderWrapper(context, R.string.datatrans_title_app, R.string.datatrans_bottom_btn_trans_in_app,
                        R.string.datatrans_no_app, R.plurals.datatrans_title_total_count_app,
                        R.plurals.datatrans_title_select_count_app, R.drawable.icon_empty_app, false);
            case 6:
                return new TextProviderWrapper(context, R.string.datatrans_title_contacts, button, R.string.datatrans_no_contacts,
                        R.plurals.datatrans_title_total_count_contacts, R.plurals.datatrans_title_select_count_contacts,
                        R.drawable.icon_empty_contact, true);
            default:
                // Type 4 and any unknown type get the document texts.
                return new TextProviderWrapper(context, R.string.datatrans_title_document, button, R.string.datatrans_no_document,
                        R.plurals.datatrans_title_total_count_file, R.plurals.datatrans_title_select_count_file,
                        R.drawable.icon_empty_file, true);
        }
    }
}
