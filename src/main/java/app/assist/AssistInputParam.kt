/*
 * One named parameter of an AssistInput, with its value and type both held as plain strings.
 */
package app.assist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AssistInputParam(
    val paramValue: String,
    val parameterName: String,
    val parameterType: String,
) : Parcelable {
    override fun toString(): String =
        "OAssistInputParam(paramValue=$paramValue, parameterName=$parameterName, parameterType=$parameterType)"
}
