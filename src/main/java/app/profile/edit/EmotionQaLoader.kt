package app.profile.edit

import app.model.ProfileApi

class EmotionQaLoader {
    /**
     * Each call requests the emotion QA list of the session key.
     */
    suspend fun run(key: String) = ProfileApi.api().loveQuestionList(key)
}
