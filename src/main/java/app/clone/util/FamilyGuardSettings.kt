/*
 * Tracks two system switches, a family-guard bit read from a System setting and a minors-mode flag
 * read from a Secure setting, and tells registered listeners when either one changes. init must
 * run first: it stores the application context in shared state and seeds both cached flags, and
 * the package checks and observer registration read that context directly. The refresh methods
 * re-read a setting into its cache. The content observers call them on the main thread, then pass
 * the new value to every listener in their list. Each setting has at most one observer, which is
 * added with the first listener and removed once the list is empty.
 */
package app.clone.util

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.coloros.systemclone.common.R

object FamilyGuardSettings {

    /**
     * Cached values that stay false until init runs; while appContext is unset, the refresh
     * methods return them unchanged.
     */
    private var familyGuardEnable = false
    private var minorsModeEnable = false
    private lateinit var appContext: Context

    @JvmStatic
    fun getFamilyGuardDisabledTips(context: Context): String {
        // Minors mode wins: when it is on and the digital wellbeing app is enabled, its tip is
        // returned and the family guard label is never looked up.
        if (isDigitalWellbeingEnabled() && refreshMinorsModeEnabled()) {
            return context.getString(R.string.system_minors_mode_enable_tips)
        }

        var packageLabel: CharSequence = PackageUtils.getPackageLabel(context, "com.coloros.familyguard")
        // getPackageLabel returns an empty string when the package is missing, so the bundled app
        // name is used as the label instead.
        if (packageLabel.isEmpty()) {
            packageLabel = context.resources.getString(R.string.family_guard_app_name)
        }
        return context.getString(R.string.system_family_defend_disabled_v2, packageLabel)
    }

    @JvmStatic
    fun isFamilyGuardOrMinorsModeEnabled(): Boolean {
        // Each app check runs before its refresh, so when the app is disabled the setting is not
        // re-read and the cache keeps its last value.
        return (isFamilyGuardAppEnabled() && refreshFamilyGuardEnabled())
                || (isDigitalWellbeingEnabled() && refreshMinorsModeEnabled())
    }

    fun refreshFamilyGuardEnabled(): Boolean {
        if (this::appContext.isInitialized) {
            familyGuardEnable = readFamilyGuardSetting(appContext)
        }
        return familyGuardEnable
    }

    fun refreshMinorsModeEnabled(): Boolean {
        if (this::appContext.isInitialized) {
            minorsModeEnable = readMinorsModeSetting(appContext)
        }
        return minorsModeEnable
    }

    fun readFamilyGuardSetting(context: Context): Boolean {
        // A missing setting yields -1, whose masked bits give 15 after the shift, so it reads as
        // off; a stored 0x0100 gives 1 and reads as on.
        val familyGuardSetting: Int = Settings.System.getInt(
            context.contentResolver,
            "oplus_system_family_defend", -1
        )
        SystemCloneLog.debug("FamilyGuardSettingsHelper", "system family defend = $familyGuardSetting")
        // 0x0f00 获取亲情守护开关的值的掩码 1 表示开启
        return (familyGuardSetting and 0x0f00) shr 8 == 1
    }

    fun readMinorsModeSetting(context: Context): Boolean {
        // Only the exact value 1 counts as on; the default 0 covers a missing setting.
        val minorsModeSettings: Int = Settings.Secure.getInt(
            context.contentResolver,
            "minors_mode_enabled",
            0
        )
        return minorsModeSettings == 1
    }

    fun init(context: Context) {
        appContext = context.applicationContext
        familyGuardEnable = readFamilyGuardSetting(appContext)
        minorsModeEnable = readMinorsModeSetting(appContext)
    }

    fun isFamilyGuardAppEnabled(): Boolean {
        // Reads appContext without checking it, so calling this before init throws unless the
        // feature flag is set and short-circuits the check.
        return !SystemCloneFeatures.specialFeatureFlag
                && PackageUtils.isAppEnabled(appContext, "com.coloros.familyguard")
    }

    fun isDigitalWellbeingEnabled(): Boolean {
        return !SystemCloneFeatures.specialFeatureFlag
                && PackageUtils.isAppEnabled(appContext, "com.coloros.digitalwellbeing")
    }

    /**
     * Runs on the main-looper handler passed at registration, so listeners are notified on the
     * main thread with the freshly re-read value.
     */
    private class FamilyGuardObserver(handler: Handler?) : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            val isEnable = refreshFamilyGuardEnabled()
            SystemCloneLog.debug("FamilyGuardSettingsHelper", "FamilyGuardSettings.onChange=$isEnable")
            familyGuardListeners.forEach {
                it.onFamilyGuardChanged(isEnable)
            }
        }
    }

    private class MinorsModeObserver(handler: Handler?) : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            val isEnable = refreshMinorsModeEnabled()
            SystemCloneLog.debug("FamilyGuardSettingsHelper", "registerMinorsModeSettingsObserver.onChange=$isEnable")
            minorsModeListeners.forEach {
                it.onMinorsModeChanged(isEnable)
            }
        }
    }

    private var familyGuardObserver: ContentObserver? = null
    private var minorsModeObserver: ContentObserver? = null
    private val familyGuardListeners = ArrayList<FamilyGuardListener>()
    private val minorsModeListeners = ArrayList<MinorsModeListener>()

    /**
     * A listener added twice stays in the list twice and is called twice per change; the observer
     * watches only the exact setting URI, not its descendants.
     */
    fun registerFamilyGuardObserver(listener: FamilyGuardListener) {
        if (familyGuardObserver == null) {
            val handler = Handler(Looper.getMainLooper())
            val observer: ContentObserver = FamilyGuardObserver(handler)
            val contentResolver = appContext.contentResolver
            contentResolver.registerContentObserver(
                (Settings.System.getUriFor("oplus_system_family_defend")), false, observer
            )
            SystemCloneLog.debug("FamilyGuardSettingsHelper", "register family guard observer")
            familyGuardObserver = observer
        }
        familyGuardListeners.add(listener)
    }

    fun registerMinorsModeObserver(listener: MinorsModeListener) {
        if (minorsModeObserver == null) {
            val handler = Handler(Looper.getMainLooper())
            val observer: ContentObserver = MinorsModeObserver(handler)
            val contentResolver = appContext.contentResolver
            val uri: Uri = Settings.Secure.getUriFor("minors_mode_enabled")
            contentResolver.registerContentObserver(uri, false, observer)
            SystemCloneLog.debug("FamilyGuardSettingsHelper", "registerMinorsModeSettingsObserver")
            minorsModeObserver = observer
        }
        minorsModeListeners.add(listener)
    }

    /**
     * Removes one occurrence; the shared observer is unregistered only when no listener remains,
     * and a later register call creates a new one.
     */
    fun unregisterFamilyGuardObserver(listener: FamilyGuardListener) {
        familyGuardListeners.remove(listener)
        if (familyGuardListeners.isEmpty()) {
            familyGuardObserver?.let {
                appContext.contentResolver.unregisterContentObserver(it)
                SystemCloneLog.debug("FamilyGuardSettingsHelper", "unregister family guard observer")
            }
            familyGuardObserver = null
        }
    }

    fun unregisterMinorsModeObserver(listener: MinorsModeListener) {
        minorsModeListeners.remove(listener)
        if (minorsModeListeners.isEmpty()) {
            minorsModeObserver?.let {
                appContext.contentResolver.unregisterContentObserver(it)
                SystemCloneLog.debug("FamilyGuardSettingsHelper", "unregister unregisterMinorsModeSettingsObserver")
            }
            minorsModeObserver = null
        }
    }

    interface FamilyGuardListener {

        fun onFamilyGuardChanged(familyGuardEnable: Boolean)

    }

    interface MinorsModeListener {

        fun onMinorsModeChanged(minorsModeEnable: Boolean)

    }

}
