/*
 * Uploads the media files of chat messages. Image uploads go through UploadImageLambda, reached by
 * uploadToServer(path) and the overloads that forward to it. uploadFileWith, reached by
 * uploadVoiceMessage and the Context receiver variant, works differently. It picks the upload
 * address and media type from the file's extension and builds a multipart body carrying the sid
 * and category label. It then hands that body to uploadObject.
 */
package app.chat.message

import android.content.Context
import app.acl.AppGlobals
import app.acl.Category
import app.acl.UploadApi
import app.acl.UploadFile
import app.acl.UploadImageLambda
import app.acl.UploadResp
import app.error.PlainException
import app.login.UserSession
import app.result.Result
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody

/** Uploads an image file under [category]; the sid falls back to the session's. */
suspend fun uploadToServer(context: Context, path: String, sid: String?, category: Category): Result<UploadResp> =
    UploadImageLambda(sid, category, path, context)()

suspend fun uploadToServer(context: Context, file: File, sid: String?, category: Category): Result<UploadResp> =
    uploadToServer(context, file.path, sid, category)

/**
 * The only difference from uploadToServer is that sid defaults to null, so the session's sid is
 * used.
 */
suspend fun uploadImage(context: Context, path: String, sid: String? = null, category: Category): Result<UploadResp> =
    uploadToServer(context, path, sid, category)

suspend fun uploadImage(context: Context, file: File, sid: String? = null, category: Category): Result<UploadResp> =
    uploadToServer(context, file.path, sid, category)

suspend fun Context.uploadImageMessage(path: String, sid: String? = null, category: Category): Result<UploadResp> =
    uploadToServer(this, path, sid, category)

/** Uploads a voice or video file: the address follows the file's kind. */
suspend fun Context.uploadVoiceMessage(path: String, sid: String? = null, category: Category): Result<UploadResp> =
    uploadFileWith(this, path, sid, category)

@JvmName("uploadFileWithContext")
suspend fun Context.uploadFileWith(path: String, sid: String? = null, dir: Category): Result<UploadResp> =
    uploadFileWith(this, path, sid, dir)

/**
 * Uploads any file under [dir] to the address of its kind: audio to upload_voice, video to
 * upload_video, anything else to upload_image.
 */
suspend fun uploadFileWith(context: Context, path: String, sid: String? = null, dir: Category): Result<UploadResp> {
    // A given sid wins over the session's. With neither, the upload fails before the file is
    // touched.
    val session = sid ?: UserSession.getSid() ?: return failure(PlainException("sid == null"))
    val file = File(path)
    val ext = file.extension.lowercase()
    // A missing config or address entry leaves url null, and uploadObject then fails with
    // UploadConfigError.
    val internal = AppGlobals.config?.internal
    val (url, type) = when (ext) {
        "aac", "amr", "mp3", "m4a", "wav", "ogg", "opus" -> internal?.uploadVoice?.url to "audio/*"
        "mp4", "3gp", "mov", "mkv", "webm" -> internal?.uploadVideo?.url to "video/*"
        else -> internal?.uploadImage?.url to "image/*"
    }
    // The file goes as the form part "file", with the fields sid and source (the category's
    // label).
    val body = UploadFile(file.asRequestBody(type.toMediaType()), file.name, "file")
        .withParams(mapOf("sid" to session, "source" to dir.label))
        .buildBody(context)
    return uploadObject(UploadApi.getDefault(), url, body)
}
