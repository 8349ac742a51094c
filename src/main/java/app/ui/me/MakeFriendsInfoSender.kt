package app.ui.me

class MakeFriendsInfoSender(
    private val controller: FeedRefreshCoroutine,
    private val item: CallRecord
) {

    /**
     * This opens a chat that carries this record's user under the "userInfo" key, using request
     * code 39.
     */
    suspend fun send() {
        val activity = controller.page.activity

        (activity.withActivityResult(
            REQUEST_CINEMA
        ) {
            controller.page
                .getLogger()
                .openChatWithParams("userA", mapOf("userInfo" to item.userInfo))
        })
    }

    companion object {
        private const val REQUEST_CINEMA = 39
    }
}
