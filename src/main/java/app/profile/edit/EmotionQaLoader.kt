package app.profile.edit

import app.model.ProfileApi

class EmotionQaLoader(
    private var key : String,
){
    /**
     * Each call requests the emotion QA for the key given at construction.
     */
    suspend fun load() = ProfileApi.api().getEmotionQa(key)
}
