package app.drawable

/**
 * The answer a web page's JS prompt gets back, as JSON: resultCode 0 for success and 1 for an
 * error, with the message and any data.
 */
data class PromptResponse(
    val resultCode: Int,
    val errMsg: String,
    val data: String,
)
