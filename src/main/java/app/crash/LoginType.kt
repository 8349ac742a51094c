package app.crash

/** How a user signed in, as the login reports name it. */
enum class LoginType {
    Mobile,
    MobQuick,
    WeChat,
}
