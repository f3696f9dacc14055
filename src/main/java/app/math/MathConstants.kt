/*
 * Shared double constants built from ln(2) and the spacing of doubles at 1.0, with successive
 * square roots and inverses derived from ULP_ONE.
 */
package app.math

import kotlin.jvm.JvmField
import kotlin.math.ln
import kotlin.math.sqrt
import kotlin.math.ulp

/**
 * Description: 数学常量
 */
internal object MathConstants {

    /**
     * 自然对数 2
     */
    @JvmField
    val LN_2 = ln(2.0)

    /**
     * ULP(1.0)
     */
    @JvmField
    val ULP_ONE = 1.0.ulp

    /**
     * With ULP_ONE = 2^-52 this gives 2^-26, the next gives 2^-13, and the inverses give 2^26 and
     * 2^13.
     */
    @JvmField
    val SQRT_ULP_ONE = sqrt(ULP_ONE)

    @JvmField
    val SQRT_SQRT_ULP_ONE = sqrt(SQRT_ULP_ONE)

    @JvmField
    val INV_SQRT_ULP_ONE = 1.0 / SQRT_ULP_ONE

    @JvmField
    val INV_SQRT_SQRT_ULP_ONE = 1.0 / SQRT_SQRT_ULP_ONE

}
