/*
 * Parcelable result that pairs the AssistInput it answers with an error code and a response body.
 */
package app.assist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AssistOutput(
    val input: AssistInput,
    val errCode: Int,
    val body: AssistOutputBody,
) : Parcelable {
    companion object {
    }

    override fun toString(): String =
        "OAssistOutput(input=$input, errCode=$errCode, body=$body)"
}
