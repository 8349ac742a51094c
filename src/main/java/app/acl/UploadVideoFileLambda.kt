/*
 * Uploads one video file from disk the same way as image uploads. The differences are that it is
 * tagged with the source's name and uses a video media type. The built part goes to uploadObject
 * with the configured video upload URL.
 */
package app.acl

import android.content.Context
import app.chat.message.uploadObject
import app.error.PlainException
import app.chat.message.failure
import app.login.UserSession
import app.result.Result
import java.io.File
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.MediaType.Companion.toMediaType

class UploadVideoFileLambda(
    private val sid: String?,
    private val source: NamedResource,
    private val path: String,
    private val context: Context
) {
    suspend operator fun invoke(): Result<UploadResp> {
        // The constructor sid wins, then the session's. If neither exists, the call returns a
        // failure.
        val sid = this.sid ?: UserSession.getSid()
        ?: return failure(PlainException("sid == null"))
        val params = mapOf(
            "sid" to sid,
            "source" to source.name,
        )

        val file = File(path)
        // The file is read lazily as the request is sent, not here.
        val requestBody = file.asRequestBody("video/*".toMediaType())
        val part = UploadFile(requestBody, file.name, "file").withParams(params).buildBody(context)
        // The config chain may give a null url, which uploadObject receives unchanged.
        return uploadObject(UploadApi.getDefault(), AppGlobals.config?.internal?.uploadVideo?.url, part)
    }
}
