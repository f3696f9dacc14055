/*
 * Hosts a single data-transfer screen chosen from the DataTransferOption passed in the launching
 * intent under "key_transfer_option". onCreate inflates the shared fragment container and applies
 * window insets to it. It then maps the option's type to a fragment, hands the same option to that
 * fragment as an argument, and places the fragment in the container. A missing intent, a missing
 * option, an unknown type or any exception while unpacking the extra is logged, and the activity
 * finishes.
 */
package com.coloros.systemclone.datatransfer.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.coloros.systemclone.common.activity.BaseActivity;
import com.coloros.systemclone.datatransfer.R;

import app.datatransfer.image.AppTransferFragment;
import app.datatransfer.image.ContactTransferFragment;
import app.datatransfer.image.DocumentTransferFragment;
import app.datatransfer.image.ImageGridFragment;
import app.datatransfer.image.ImageTransferFragment;
import app.datatransfer.image.MusicTransferFragment;
import app.clone.util.SystemCloneLog;
import option.DataTransferOption;
import app.window.ContextUtils;

public class DataTransferActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.data_transfer_fragment_container);
        ContextUtils.applyContainerInsets(findViewById(R.id.fragment_container), this);
        Intent intent = getIntent();
        if (intent == null) {
            SystemCloneLog.errorMessage("DataTransferActivity", "intent is null! finish!");
            finish();
            return;
        }
        try {
            // Reading the extra sits inside the try, so a failure to unpack the parcel ends in the
            // catch below instead of crashing the activity.
            DataTransferOption option = intent.getParcelableExtra("key_transfer_option");
            if (option == null) {
                SystemCloneLog.errorMessage("DataTransferActivity", "option is null! finish!");
                finish();
                return;
            }
            Fragment fragment;
            // Only types 1 to 6 are handled; for example, type 3 gives MusicTransferFragment,
            // while 0 or 7 falls to the default branch and finishes the activity.
            switch (option.type) {
                case 1:
                    fragment = new ImageTransferFragment();
                    break;
                case 2:
                    fragment = new ImageGridFragment();
                    break;
                case 3:
                    fragment = new MusicTransferFragment();
                    break;
                case 4:
                    fragment = new DocumentTransferFragment();
                    break;
                case 5:
                    fragment = new AppTransferFragment();
                    break;
                case 6:
                    fragment = new ContactTransferFragment();
                    break;
                default:
                    SystemCloneLog.errorMessage("DataTransferActivity", "option.type is unknown! finish!");
                    finish();
                    return;
            }
            Bundle args = new Bundle();
            // The option is passed on under the same key it arrived with, so the fragment can read
            // it back from its arguments.
            args.putParcelable("key_transfer_option", option);
            fragment.setArguments(args);
            // This runs on every onCreate, recreation included, so any fragment restored into the
            // container is replaced by a fresh one built from the intent.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        } catch (Exception e) {
            SystemCloneLog.errorMessage("DataTransferActivity",
                    "intent.getParcelableExtra failed! finish! e=" + e.toString());
            finish();
        }
    }
}
