package app.util

import app.im.domain.entity.UserProfile

/** The name a chat peer is shown by: the reader's remark for them, else their nickname. */
val UserProfile.label: String
    get() = (if (comment.isNullOrEmpty()) nickname else comment) ?: ""
