package common.account

/** Who is signed in, as the IM store needs it for the user's own profile. */
interface AccountProvider {
    fun getUserId(): Long?
    fun isFemale(): Boolean
    fun isMale(): Boolean
    fun isVip(): Boolean
}
