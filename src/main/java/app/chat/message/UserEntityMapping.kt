@file:JvmName("MessageUtilsKt")
@file:JvmMultifileClass

package app.chat.message

import app.im.domain.entity.Gender
import app.im.domain.entity.UserProfile
import pub.fury.im.db.table.TUser

/** The domain profile of a user-table row, field for field; sex maps by its code. */
fun TUser?.dbUserToEntity(): UserProfile? = this?.let {
    UserProfile(
        it.userId, it.nickname, it.comment, it.avatarUrl,
        Gender.values().firstOrNull { g -> g.code == it.sex } ?: Gender.UNKNOWN,
        it.age, it.videoBgUrl, it.isVip, it.isOnline, it.isFriend, it.isNameAuth, it.isHumanAuth,
        it.isMobileAuth, it.isBusy, it.hasCoin, it.videoPrice, it.voicePrice, it.updateTime
    )
}
