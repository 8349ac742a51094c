/*
 * Fragment page that edits the text of one greeting or reply item. The sn argument identifies the
 * item, and the fromSayHi argument picks which kind it is. Tapping upload reads the trimmed input,
 * rejects empty text with a toast, and sends the text through uploadText, which picks updateHiItem
 * or updateReplyItem. Analytics.show and dismiss bracket the request. Success reports a true
 * result to routerHost through checkResult, and failure shows the error.
 */
package app.chat.upload

import android.os.Bundle
import android.view.View
import app.R
import app.core.ViewIds
import app.chat.message.requestResult
import app.result.Result
import app.route.ui.BaseFragment
import app.ui.moreaction.Analytics
import app.util.showError
import app.util.showToast
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UploadTextPage : BaseFragment() {
    private val layoutRes = R.layout.fragment_upload_text
    /**
     * Both arguments are read lazily from the required arguments bundle. A missing key yields 0 or
     * false, so a page without fromSayHi uses the reply endpoint.
     */
    private val sn by lazy { requireArguments().getInt("sn") }
    private val fromSayHi by lazy { requireArguments().getBoolean("fromSayHi") }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override val layoutId: Int
        get() = layoutRes

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tb = view.findViewById<MaterialToolbar>(ViewIds.toolbar)!!
        tb.setNavigationOnClickListener {
            navigateBack()
        }
        tb.setTitle(if (fromSayHi) R.string.text_for_sayhi_message else R.string.text_for_message)
        val uploadBtn = view.findViewById<MaterialButton>(ViewIds.upload)
        // Throttled click: the button stays disabled for 500 ms after each tap
        uploadBtn?.setOnClickListener { b ->
            b.isClickable = false
            CoroutineScope(Dispatchers.Main).launch {
                val tv = view.findViewById<TextInputEditText>(ViewIds.contentEditText)
                val text = tv?.text?.trim()?.toString()
                if (text.isNullOrEmpty()) {
                    b.context.showToast(R.string.please_input_content)
                    return@launch
                }
                Analytics.show(routerHost)
                when (val result = uploadText(sn, text)) {
                    is Result.Failure -> {
                        Analytics.dismiss(routerHost)
                        showError(result.error)
                    }

                    is Result.Success -> {
                        Analytics.dismiss(routerHost)
                        routerHost.checkResult(this@UploadTextPage, true)
                    }
                }
            }
            // Re-enables the button 500 ms after the tap whether or not the upload has finished,
            // so a slow request can be triggered again.
            b.postDelayed({ b.isClickable = true }, 500)
        }
    }

    suspend fun uploadText(sn: Int, text: String): Result<Any> {
        return if (fromSayHi) {
            // A text item sends msg_type "text" with empty image and voice paths and a voice time
            // of 0.
            requestResult { sid -> AssistantApi.get().updateHiItem(sid, sn, "text", text, "", "", 0) }
        } else {
            requestResult { sid -> AssistantApi.get().updateReplyItem(sid, sn, "text", text, "", "", 0) }
        }
    }

}
