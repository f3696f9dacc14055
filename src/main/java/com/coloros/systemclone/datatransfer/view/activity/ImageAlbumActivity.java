/*
 * Shows an ImageAlbumFragment in the shared fragment container, after applying window insets to
 * that container. It reads no intent extras and gives the fragment no arguments.
 */
package com.coloros.systemclone.datatransfer.view.activity;

import android.os.Bundle;

import com.coloros.systemclone.common.activity.BaseActivity;
import com.coloros.systemclone.datatransfer.R;

import app.datatransfer.image.ImageAlbumFragment;
import app.window.ContextUtils;

public class ImageAlbumActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.data_transfer_fragment_container);
        ContextUtils.applyContainerInsets(findViewById(R.id.fragment_container), this);
        ImageAlbumFragment imageAlbumFragment = new ImageAlbumFragment();
        // replace runs on every onCreate, so after recreation a new fragment takes the place of
        // any restored one.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, imageAlbumFragment)
                .commit();
    }
}
