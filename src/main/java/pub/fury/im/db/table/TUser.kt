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
    var updateTime: Long = 0L,
    // spare fields of the profile (flag1-5, value1-5, extraInfo as JSON); kept with the cached row
    val flag1: Int = 0,
    val flag2: Int = 0,
    val flag3: Int = 0,
    val flag4: Int = 0,
    val flag5: Int = 0,
    val value1: String? = null,
    val value2: String? = null,
    val value3: String? = null,
    val value4: String? = null,
    val value5: String? = null,
    val extraInfo: String? = null,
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
