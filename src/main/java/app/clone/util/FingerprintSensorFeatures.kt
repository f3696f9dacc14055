/*
 * Detects a side-mounted fingerprint sensor once per process, from either a feature flag or a
 * sensor-type system property.
 */
package app.clone.util

import com.oplus.content.OplusFeatureConfigManager

object FingerprintSensorFeatures {
private val opticalSensor by lazy {
    OplusFeatureConfigManager.getInstance()
        .hasFeature("oplus.software.fingeprint_optical_enabled")
            || "optical" == PropUtils.getStringProp("persist.vendor.fingerprint.sensor_type")
}
/**
 * Either source is enough. The feature flag is checked first, and the property is read only when
 * the flag is false.
 */
private val sideSensor by lazy {
    OplusFeatureConfigManager.getInstance()
        .hasFeature("oplus.software.side_fingerprint")
            || "side" == PropUtils.getStringProp("persist.vendor.fingerprint.sensor_type")
}

@JvmStatic
val isSideFingerprint: Boolean
    get() {
        return sideSensor
    }
}
