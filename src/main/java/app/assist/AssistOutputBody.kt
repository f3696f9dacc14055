/*
 * Parcelable response body pairing content with a numeric code, plus a factory for a placeholder
 * body.
 */
package app.assist

import android.os.Parcelable
import app.assist.AssistOutputBodyContent.HumanResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class AssistOutputBody(
    val content: AssistOutputBodyContent,
    val code: Int,
) : Parcelable {
    companion object {
        /**
         * Builds a placeholder with a default HumanResponse (blank text and tts, Uri.EMPTY icon),
         * no function response and code -1.
         */
        fun empty(): AssistOutputBody = AssistOutputBody(
            content = AssistOutputBodyContent(
                humanResponse = HumanResponse(),
                functionResponse = null,
            ),
            code = -1,
        )
    }

    override fun toString(): String =
        "OAssistOutputBody(content=$content, code=$code)"

}
