package app.ui.gift

/**
 * One gift in the call page's gift list: who sent it to whom (their remark or nickname), which
 * gift and how many; [id] is the chat message that carried it.
 */
data class GiftItem(
    val from: String,
    val fromComment: String,
    val toComment: String,
    val giftNum: Int,
    val giftId: String?,
    val id: Long
)
