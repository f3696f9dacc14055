/*
 * Extends the base Glide module so that Glide can load FileModel objects. After the base
 * registration it adds a loader factory that turns a FileModel into an InputStream.
 */
package com.coloros.systemclone.datatransfer.view.imageloader.CustomGlide;

import glidemodule.BaseGlideModule;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import java.io.InputStream;

import thumbloader.FileModel;
import thumbloader.FileModelLoaderFactory;

public class CustomGlideModule extends BaseGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
        // append places this loader after any already registered for the same model and data
        // types, so those earlier loaders are tried first.
        registry.append(FileModel.class, InputStream.class, new FileModelLoaderFactory());
    }
}
