/*
 * Submits the builder's text, read at call time, to the profile API under a key.
 */
package app.profile.edit

import app.model.ProfileApi

class SaveEmotionQACoroutine(private val json: StringBuilder) {

    suspend operator fun invoke(key: String) =
        ProfileApi.loadApi().submitLoveQuestion(key, json.toString())



}
