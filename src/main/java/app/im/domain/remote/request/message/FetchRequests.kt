package app.im.domain.remote.request.message

/** Up to count messages of chat chatId older than message beforeId, for paging back. */
data class FetchOlderRequest(val chatId: Long, val beforeId: Long, val count: Int)

/** Up to count messages of chat chatId newer than message afterId (0: from the start). */
data class FetchNewerRequest(val chatId: Long, val afterId: Long, val count: Int)

/** The latest count messages of chat chatId; fromId is the paging anchor, 0 for none. */
data class FetchLatestRequest(val chatId: Long, val fromId: Long, val count: Int)
