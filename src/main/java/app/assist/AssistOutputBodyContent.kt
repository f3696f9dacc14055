/*
 * Response content made of a human-facing part (text, tts and icon URI) and an optional function
 * response string.
 */
package app.assist

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AssistOutputBodyContent(
    val humanResponse: HumanResponse,
    val functionResponse: String? = null,
) : Parcelable {

    override fun toString(): String =
        "OAssistOutputBodyContent(humanResponse=$humanResponse, functionResponse=$functionResponse)"

    /**
     * Every field has a default, so HumanResponse() gives blank strings and Uri.EMPTY.
     */
    @Parcelize
    data class HumanResponse(
        val text: String = "",
        val tts: String = "",
        val iconUri: Uri = Uri.EMPTY,
    ) : Parcelable

}
