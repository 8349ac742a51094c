package app.util

import android.view.View
import app.im.domain.entity.UserProfile
import pb.User

// What the call page uses of the views and of its users.

/** Shows the view (a light, an icon, a hint) when [visible], else takes it out (GONE). */
fun View.setLightIcon(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** The profile as the IM's user record (the sex as its code). */
fun UserProfile.toPbUser(): User.UserInfo = User.UserInfo.newBuilder()
    .setUserId(userId)
    .setNickname(nickname.orEmpty())
    .setAvatarUrl(avatarUrl.orEmpty())
    .setSex(sex?.code?.toLong() ?: 0L)
    .setAge(age.toLong())
    .setIsVip(isVip)
    .setIsFriend(isFriend)
    .setIsHumanAuth(isHumanAuth)
    .setComment(comment.orEmpty())
    .build()
