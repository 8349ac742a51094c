@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass

package app.util

import app.im.domain.entity.UserProfile

/** The name a chat user is shown by: the reader's remark for them, else their nickname. */
fun displayName(user: UserProfile?): String =
    if (!user?.comment.isNullOrEmpty()) user!!.comment else user?.nickname.orEmpty()
