package app.util

import app.user.detail.UserApi

/**
 * Passes the receiver string as the first argument, along with userId and an empty string.
 */
suspend fun String.loadUserDetail(userId: Long) = UserApi.getApi().getTitanDetail(this, userId, "")
