/*
 * Sends the held slogan together with the caller's token to the profile API.
 */
package app.profile.edit

import app.model.ProfileApi

internal class ModifySloganJob(val slogan: String) {

    suspend operator fun invoke(token: String) =
        ProfileApi.loadApi().modifySlogan(token, slogan)
}
