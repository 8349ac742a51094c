package pub.fury.im.db.table

import app.im.domain.entity.LockType

/** The lock of a chat as stored with it: whether it is locked, why, and the text shown. */
data class TLockInfo(val isLocked: Boolean, val lockType: LockType, val lockMessage: String?)
