/*
 * Answers API-level checks against thresholds 33 and 34, using the cached Android SDK_INT and the
 * vendor build's own SDK version.
 */
package app.clone.util

import android.os.Build
import com.oplus.os.OplusBuild
import kotlin.jvm.JvmStatic

/**
 * 获取SDK版本信息
 *
 */
object SdkVersion {
    /**
     * Read once, lazily. Every Android check compares against this cached value, while the vendor
     * check reads its version on each call.
     */
    val sdkVersion: Int by lazy { Build.VERSION.SDK_INT }

    /**
     * 判断当前OPPO设备的OplusBuild SDK版本是否大于等于34
     */
    @JvmStatic
    fun isOplusSdkAtLeast34(): Boolean =
        OplusBuild.VERSION.SDK_VERSION >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

    /**
     * 判断当前android的SDK_INT是否大于等于33
     */
    @JvmStatic
    fun isAndroidAtLeast33(): Boolean = sdkVersion >= Build.VERSION_CODES.TIRAMISU

    /**
     * 判断当前android的SDK_INT是否大于等于34
     */
    @JvmStatic
    fun isAndroidAtLeast34(): Boolean =
        sdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

}
