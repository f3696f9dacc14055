package app.math

/**
 * 自然对数的底
 */
@SinceKotlin("1.2")
internal val E = kotlin.math.E

/**
 * 圆周率
 */
@SinceKotlin("1.2")
internal val PI = kotlin.math.PI
