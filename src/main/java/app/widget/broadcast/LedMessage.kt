package app.widget.broadcast

/**
 * One line of the scrolling broadcast banner (an LED push): the header image with the route it
 * opens, the text with its highlighted keywords, and how many times it is shown at most.
 * [broadcastShowLeftTime] counts the showings left; a new message starts with the full quota.
 */
data class LedMessage(
    val headerImageUrl: String,
    val headerImageRouter: String,
    val headerImageContent: String,
    val headerKeywordList: List<LedKeyword>,
    val headerImageMaxShowTimes: Int
) {
    var broadcastShowLeftTime: Int = headerImageMaxShowTimes
}
