/*
 * Uploads one image file from disk as a multipart body, tagged with the session id and the
 * source's label. Calling the instance works out the sid, builds the body, then passes it to
 * uploadObject with the shared UploadApi and the configured image upload URL.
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

internal class UploadImageLambda(
    private val sid: String?,
    private val source: Category,
    private val path: String,
    private val context: Context,
) {
    suspend operator fun invoke(): Result<UploadResp> {
        // An explicit sid wins, then the session's. With neither, the call fails before the file
        // is touched.
        val sid = this.sid ?: UserSession.getSid()
        ?: return failure(PlainException("sid == null"))
        val params = mapOf(
            "sid" to sid,
            "source" to source.label,
        )

        val file = File(path)
        // The body streams from the path when it is written, so a missing file is not detected at
        // this point.
        val requestBody = file.asRequestBody("image/*".toMediaType())
        val image = UploadFile(requestBody, file.name, "file").withParams(params).buildBody(context)
        // The url is null when the config or its image entry is missing; it is passed on
        // unchanged.
        return uploadObject(
            api = UploadApi.getDefault(),
            url = AppGlobals.config?.internal?.uploadImage?.url,
            image
        )
    }
}
