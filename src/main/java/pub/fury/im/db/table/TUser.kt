package pub.fury.im.db.table

/** One row of the user table: the profile of a chat partner (or of the user), as last synced. */
data class TUser(
    val userId: Long,
    val nickname: String = "",
    val comment: String = "",
    val avatarUrl: String = "",
    val sex: Int = 0,
    val age: Int = 0,
    val videoBgUrl: String = "",
    val isVip: Boolean = false,
    val isOnline: Boolean = false,
    val isFriend: Boolean = false,
    val isNameAuth: Boolean = false,
    val isHumanAuth: Boolean = false,
    val isMobileAuth: Boolean = false,
    val isBusy: Boolean = false,
    val hasCoin: Boolean = false,
    val videoPrice: Int = -1,
    val voicePrice: Int = -1,
    val updateTime: Long = 0L,
) {
    /** A row holding nothing but the id. */
    val empty: Boolean get() = this == fromUserId(userId)

    companion object {
        @JvmStatic
        fun fromUserId(userId: Long) = TUser(userId)

        @JvmStatic
        fun empty(userId: Long) = TUser(userId)
    }
}
