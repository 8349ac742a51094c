package app.chat.message.list

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Log
import app.R
import app.acl.Party
import app.chat.message.buildPartyMessageRequest
import app.chat.message.failure
import app.chat.message.uploadToServer
import app.chat.message.partyMessageSource
import app.party.model.PartySessionViewModel
import app.result.Result
import app.util.ImageCompressor
import app.util.toastResource
import core.error.ApiError
import pb.Conversation
import kotlin.coroutines.cancellation.CancellationException

/**
 * 发送图片
 *
 * 先上传图片, 然后发送消息.
 */
class SendImageTask(
    private val viewModel: PartySessionViewModel,
    private val context: Context,
    private val imagePath: String,
    private val sessionTag: String
) {
    /**
     * 向服务器请求发送图片消息
     */
    suspend operator fun invoke(chatViewModel: PartySessionViewModel): Result<*> = try {
        // A null or empty compressed path abandons the send: it is shown as a toast and returns a
        // failure, and nothing is uploaded.
        when (val file = ImageCompressor.compressImage(context, imagePath)) {
            null, "" -> {
                toastResource(R.string.party_err_send_img_abandoned)
                failure(ApiError(context.getString(R.string.party_err_send_img_abandoned)))
            }
            else -> {
                val (error, ossId) = uploadToServer(context, file, sessionTag, Party.INSTANCE).toPair()

                // The upload error is checked first, so an error wins even when an id is present.
                // No error and no id returns a failure without a toast.
                when {
                    error != null -> {
                        Log.e("PartySessionVM/P", error.message ?: "")
                        toastResource(R.string.party_err_upload_to_oss)
                        failure(error)
                    }
                    ossId == null -> {
                        failure(ApiError(context.getString(R.string.party_err_upload_to_oss)))
                    }
                    else -> {
                        // inJustDecodeBounds reads only the size without loading pixels. It reads
                        // the original imagePath, not the compressed file, and Android sets -1
                        // when decoding fails.
                        val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                        BitmapFactory.decodeFile(imagePath, opts)
                        val (h, w) = opts.outHeight to opts.outWidth

                        val request = buildPartyMessageRequest(
                            viewModel.partyId,
                            Conversation.ChatMessageType.CMT_Image,
                            partyMessageSource,
                            {
                                it.setImage(Conversation.ChatCT_Image.newBuilder().setObjectKey(ossId.path).setHeight(h).setWidth(w))
                            }
                        )
                        // onSent runs only on success. A failure result is returned to the caller
                        // as is.
                        chatViewModel.repo().sendPartyRequest(viewModel.partyId, request).also {
                            if (it is Result.Success) {
                                viewModel.onSent(it.value)
                            }
                        }
                    }
                }
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any other exception from compression, upload or sending becomes a failure. The class name is
        // used when there is no message.
        Log.e("PartySessionVM/P", "sendImageMessage error: ${e.localizedMessage}", e)
        failure(
            ApiError(
                e.localizedMessage
                    ?: "send message error. ${e.javaClass.simpleName}"
            )
        )
    }
}
