/*
 * Works out the device brand once per process. It tries system properties first and then build
 * fields, mapping each value to one of three canonical names, and exposes the cached result and a
 * brand check built on it.
 */
package app.clone.util

import android.os.Build
import kotlin.jvm.JvmStatic

object BrandUtils {
    private const val TAG = "BrandUtils"

    /**
     * This is lazy, so detectBrand runs only on first access and every later getCachedBrand call
     * returns the same string.
     */
    private val brandLazy by lazy { detectBrand() }

    fun getCachedBrand(): String = brandLazy

    /**
     * 品牌是否为Realme
     */
    @JvmStatic
    val isRealme: Boolean
        get() = "Realme" == getCachedBrand()

    @JvmStatic
    fun detectBrand(): String {
        val propsBrand = arrayOf(
            "ro.oplus.image.system_ext.brand",
            "ro.product.vendor.brand",
            "ro.product.vendor.manufacturer",
            "ro.product.odm.brand",
            "ro.product.odm.manufacturer",
        )
        val buildSettings = arrayOf(Build.BRAND, Build.MANUFACTURER)

        // Properties are tried in array order, and the first value that parseBrand recognizes
        // wins. Each miss is logged before the next source is tried.
        for (brandProp in propsBrand) {
            val brandValue = PropUtils.getStringProp(brandProp)
            parseBrand(brandValue)?.run {
                return this
            }
            SystemCloneLog.errorMessage(TAG, "initBrand failed with $brandProp:$brandValue")
        }
        for (brandValue in buildSettings) {
            parseBrand(brandValue)?.run {
                return this
            }
            SystemCloneLog.errorMessage(TAG, "initBrand failed with:$brandValue")
        }
        SystemCloneLog.errorMessage(TAG, "initBrand failed:use oppo as default")
        // This is reached only when no property or build field gave a recognized name.
        return "OPPO"
    }

    @JvmStatic
    fun parseBrand(brand: String?): String? {
        if (brand == null) return null
        SystemCloneLog.info(TAG, "parseBrand:$brand")
        // Matching ignores case and returns the constant's own spelling, so any capitalization of
        // a listed name maps to one canonical string.
        return when {
            "OPPO".equals(brand, true) -> "OPPO"
            "OnePlus".equals(brand, true) -> "OnePlus"
            "Realme".equals(brand, true) -> "Realme"
            else -> {
                SystemCloneLog.errorMessage(TAG, "parseBrand error:$brand")
                null
            }
        }
    }

}
