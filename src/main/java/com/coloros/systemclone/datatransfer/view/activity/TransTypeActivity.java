/*
 * Hosts a CloneUserStateHelper fragment and passes it the int scene read from the launching
 * intent's extras under "extra_trans_scene". A missing intent, missing extras or any exception
 * while reading them is logged, and the activity finishes.
 */
package com.coloros.systemclone.datatransfer.view.activity;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.coloros.systemclone.common.activity.BaseActivity;
import com.coloros.systemclone.datatransfer.R;

import fragments.CloneUserStateHelper;
import app.clone.util.SystemCloneLog;
import app.window.ContextUtils;

public class TransTypeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.data_transfer_fragment_container);
        ContextUtils.applyContainerInsets(findViewById(R.id.fragment_container), this);
        // The fragment is built before the intent checks and is simply dropped if one of them
        // finishes the activity.
        Fragment fragment = new CloneUserStateHelper();
        Intent intent = getIntent();
        if (intent == null) {
            SystemCloneLog.errorMessage("TransTypeActivity", "intent is null, finish!");
            finish();
            return;
        }
        try {
            BaseBundle extras = intent.getExtras();
            if (extras == null) {
                SystemCloneLog.errorMessage("TransTypeActivity", "intent.getExtras is null, finish!");
                finish();
                return;
            }
            // getInt returns 0 when the key is absent, so extras that lack the scene still go
            // ahead, with scene 0.
            int scene = extras.getInt("extra_trans_scene");
            // Only the scene is copied into a new Bundle; no other extras from the intent reach
            // the fragment.
            Bundle arg = new Bundle();
            arg.putInt("extra_trans_scene", scene);
            fragment.setArguments(arg);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        } catch (Exception e) {
            SystemCloneLog.errorMessage("TransTypeActivity", "intent.getExtras error, e=" + e.toString());
            finish();
        }
    }
}
