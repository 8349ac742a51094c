/*
 * Uploads a video read through a content Uri instead of a file path. The caller supplies the file
 * name, since a Uri carries none here. It resolves the sid, streams the content through
 * ContentUriSource, and sends it to the configured video upload URL.
 */
package app.acl

import android.content.Context
import android.net.Uri
import app.chat.message.uploadObject
import app.error.PlainException
import app.chat.message.failure
import app.login.UserSession
import app.result.Result

internal class UploadVideoLambda(
    private val sid: String?,
    private val source: NamedResource,
    private val context: Context,
    private val uri: Uri,
    private val fileName: String,
) {

    suspend operator fun invoke(): Result<UploadResp> {
        // Falls back to the session sid. If neither is present, it fails early.
        val sid = this.sid ?: UserSession.getSid()
        ?: return failure(PlainException("sid == null"))
        val params = mapOf(
            "sid" to sid,
            "source" to source.name,
        )
        // The application context's resolver is used rather than the passed context's.
        val contentResolver = context.applicationContext.contentResolver
        // This local shadows the constructor's source. The params above already read source.name,
        // so they must be built before this line.
        val source = ContentUriSource(contentResolver, uri)
        val part = UploadFile(source, fileName, "file").withParams(params).buildBody(context)
        return uploadObject(
            api = UploadApi.getDefault(),
            url = AppGlobals.config?.internal?.uploadVideo?.url,
            part
        )
    }
}
