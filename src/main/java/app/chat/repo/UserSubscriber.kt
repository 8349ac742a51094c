package app.chat.repo

import app.im.domain.entity.UserProfile

/** Listens to the profile of one user: block gets each change stored for userId. */
class UserSubscriber(val userId: Long, val block: (Change) -> Unit) {
    /** A stored change of the subscriber's user: user is the profile as now stored. */
    class Change(val subscriber: UserSubscriber, val user: UserProfile)
}
