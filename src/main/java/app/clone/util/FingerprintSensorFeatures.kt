package app.clone.util

import com.oplus.content.OplusFeatureConfigManager

object FingerprintSensorFeatures {
private val opticalSensor by lazy(OpticalSensorCheck)
/**
 * Each check runs once per process and is cached. The feature flag is tried first and the vendor
 * property is the fallback.
 */
private val sideSensor by lazy(SideSensorCheck)

@JvmStatic
val isSideFingerprint: Boolean
    get() {
        return sideSensor
    }

private object OpticalSensorCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return OplusFeatureConfigManager.getInstance()
            .hasFeature("oplus.software.fingeprint_optical_enabled")
                || "optical" == PropUtils.getStringProp("persist.vendor.fingerprint.sensor_type")
    }
}

/**
 * The property match is exact and case-sensitive, e.g. "Side" does not count.
 */
private object SideSensorCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return OplusFeatureConfigManager.getInstance()
            .hasFeature("oplus.software.side_fingerprint")
                || "side" == PropUtils.getStringProp("persist.vendor.fingerprint.sensor_type")
    }
}
}
