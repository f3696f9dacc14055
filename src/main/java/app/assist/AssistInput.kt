/*
 * Parcelable request naming an API and calling package, carrying its parameters and a request id.
 */
package app.assist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AssistInput(
    val apiName: String,
    val packageName: String,
    val params: List<AssistInputParam>,
    val requestId: String,
) : Parcelable {
    /**
     * Prints every field in declaration order under the OAssistInput prefix.
     */
    override fun toString(): String =
        "OAssistInput(apiName=$apiName, packageName=$packageName, params=$params, requestId=$requestId)"
}
