package app.pay

/** The parameters of the friend analytics events ("click_friend_add", "friend_added"). */
class FriendEvent(
    private val friendUid: Long,
    private val source: String,
) : (MutableMap<String, Any>) -> Unit {
    override fun invoke(params: MutableMap<String, Any>) {
        params["friend_uid"] = friendUid
        params["source"] = source
    }
}
