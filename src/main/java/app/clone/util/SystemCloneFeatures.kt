/*
 * Holds process-wide feature flags that init fills from system features and the feature config
 * manager. init must run before the flags are read, because until then they keep their initial
 * values. init also sets up fold detection, log configuration and family-guard settings. A taskbar
 * setting is cached separately on first query.
 */
package app.clone.util

import android.content.Context
import android.content.pm.PackageManager
import com.oplus.content.OplusFeatureConfigManager
import fold.FoldDeviceChecker
import kotlin.jvm.JvmField
import logconfig.LogConfigBuilder
import logconfig.LogConfigurator

object SystemCloneFeatures {
/*
 * Collect global features in SystemClone
 */

@JvmField
var hasEdgeGesture = false

@JvmField
var hasFingerprint = false

@JvmField
var hasMemoryUnit = true

@JvmField
var sellMode = false

@JvmField
var foldRemapDisplayDisabled = false

/** Passed to the log configuration as debug tag switch; always reset to false in [init]. */
@JvmField
var specialFeatureFlag = false

/** True if is special sell mode */
@JvmField
var specialSellMode = false

/** Cached value of the taskbar setting, read once on first query */
private var taskbarEnabledCache: Boolean? = null

@JvmStatic
fun init(context: Context) {
    val packageManager = context.packageManager

    hasEdgeGesture = packageManager.hasSystemFeature("oppo.common.support.edge.gesture")
    hasFingerprint = packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)

    //default value
    specialFeatureFlag = false

    hasMemoryUnit = packageManager.hasSystemFeature("oppo.memory.unit.in.poweroften")
    sellMode = OplusFeatureConfigManager.getInstance()
        .hasFeature("oplus.software.pms_sellmode")

    foldRemapDisplayDisabled = OplusFeatureConfigManager.getInstance()
        .hasFeature("oplus.software.fold_remap_display_disabled")

    // specialSellMode is probed only when sellMode is false; isSellMode combines the two with OR.
    if (!sellMode) {
        specialSellMode = packageManager.hasSystemFeature(
            "oppo.specialversion.exp.sellmode"
        )
    }

    FoldDeviceChecker.init(context)

    // Logging is configured after all the feature reads, with general log output turned off.
    val logConfigBuilder = LogConfigBuilder()
    logConfigBuilder.apply {
        setTag("SystemClone")
        setLogOn(false)
        setDebugTagOn(specialFeatureFlag)
    }
    LogConfigurator.apply(logConfigBuilder)

    FamilyGuardSettings.init(context)
}

@JvmStatic
fun isFoldRemapDisplayDisabled() = foldRemapDisplayDisabled

@JvmStatic
fun isSellMode() = sellMode || specialSellMode

@JvmStatic
fun isTaskbarEnabled(context: Context): Boolean {
    if (taskbarEnabledCache == null) {
        // A missing application context returns false without caching anything, so a later call
        // tries the read again.
        val contentResolver = context.applicationContext?.contentResolver ?: return false
        taskbarEnabledCache =
            SettingsBooleanReader.readBoolean(contentResolver, "com.android.launcher.TASKBAR_ENABLE")
    }
    // Once a value is cached it is never read again, and == true turns anything other than a
    // stored true into false.
    return taskbarEnabledCache == true
}
}
