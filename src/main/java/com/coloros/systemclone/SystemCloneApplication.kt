/*
 * At process start, sets up the feature flags and statistics once with the application context.
 * When the system signals low memory, it drops Glide's in-memory image cache.
 */
package com.coloros.systemclone

import android.app.Application
import android.content.Context
import com.bumptech.glide.Glide
import app.clone.util.DCSUtils
import app.clone.util.SystemCloneFeatures

class SystemCloneApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        applicationContext?.let {
            SystemCloneFeatures.init(it)
            // 初始化统计
            DCSUtils.initStatistics(it)
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        clearImageMemory(this)
    }

    fun clearImageMemory(context: Context) {
        Glide.get(context).clearMemory()
    }
}
