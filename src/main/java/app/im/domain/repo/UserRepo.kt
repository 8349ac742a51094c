package app.im.domain.repo

import app.im.domain.entity.UserProfile
import app.result.Result
import pub.fury.im.db.result.UpsertResult

/** The users of the IM store, as the other repositories and the sync see them. */
interface UserRepo {
    /** Stores the profile; subscribers of the user hear of it once stored. */
    suspend fun upsertUser(entity: UserProfile): Result<UpsertResult>

    /** Stores the users a cold-start sync brought (without telling subscribers). */
    suspend fun onColdStartSync(userInfos: List<UserProfile>): Result<Unit>
}
