package app.discover.feed

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.R
import app.base.BasePage
import app.pay.PaymentManager
import app.discover.source.SayHiSources
import app.util.CountFormatter
import app.util.OnClick
import app.util.launchWithDefaults
import app.util.runWithCheck
import app.util.showToast
import app.util.throwOnFailure
import kotlinx.android.synthetic.main.page_feed_image_gallery.*
import sdk.core.app.network.requestWithToken
import sdk.core.app.viewmodel.ChatViewModel
import app.result.Result

class FeedImageGalleryPage : BasePage() {

    private val chatViewModel: ChatViewModel by activityViewModels()

    private val userId: Long by lazy { requireArguments().getLong("userId", 0) }
    private val thumbCount: Long by lazy { requireArguments().getLong("thumbCount", 0) }
    private val feedId: Long by lazy { requireArguments().getLong("feed_id", 0) }
    private val alreadyThumbUp: Boolean by lazy { requireArguments().getBoolean("already_thumb_up", false) }

    val canStartChat: Boolean by lazy { requireArguments().getBoolean("can_start_chat", false) }

    private var alreadyThumbedUp = false

    /**
     * First value is the thumb-up state when the pair was built; the second is true after a
     * successful say-hi and false after opening chat. It stays null until one of those happens, so
     * closing earlier sends null.
     */
    private var sayHiState: Pair<Boolean, Boolean>? = null

    override fun getLayoutId() = R.layout.page_feed_image_gallery

    override fun initToolbar() {
        close?.OnClick { refreshState() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts from the argument. Line 103 sets it only after doThumbUpOrNot returns without
        // throwing.
        alreadyThumbedUp = alreadyThumbUp

        // A missing "userId" reads as 0, which hides both the say-hi and chat buttons.
        if (userId <= 0) {
            actionBtnContainer.visibility = View.GONE
        } else {
            actionBtnContainer.visibility = View.VISIBLE
            sayhiBtn.run {
                // The say-hi and chat buttons are set to opposite visibility, so only one of them
                // shows.
                visibility = if (canStartChat) View.GONE else View.VISIBLE
                OnClick { button ->
                    launchWithDefaults {
                        val location = LocationHelper.MyLocation(button.context)
                        val c = PaymentManager.callSession(
                                button.context,
                                getRouter(),
                                userId,
                                SayHiSources.FEED,
                                location?.latitude?.toString(),
                                location?.longitude?.toString()
                        )

                        if (c is Result.Failure) {
                            // This turns the failure into a thrown error, so the toast and state
                            // change below run only on success.
                            c.error.throwOnFailure()
                        }

                        if (c is Result.Success) {
                            button.context.showToast(R.string.say_hi_sent)
                            showChatButton()
                            sayHiState = alreadyThumbedUp to true
                        }
                    }
                }
            }
            chatBtn.run {
                visibility = if (!canStartChat) View.GONE else View.VISIBLE
                OnClick { button ->
                    chatViewModel.updateActionButtons(userId, null, button::setVisibility, button::setVisibility, null) {
                        it.sendChatBack(userId)
                        // This records the thumb state at the moment chat is opened. Thumb taps
                        // made afterwards are not reflected in the result.
                        sayHiState = alreadyThumbedUp to false
                        refreshState()
                    }
                }
            }
        }
        // A missing "feed_id" reads as 0 and hides the thumb button, because there is no feed to
        // like.
        if (feedId <= 0) {
            thumbUpBtn.visibility = View.GONE
        } else {
            thumbUpBtn.run {
                visibility = View.VISIBLE

                icon = this@FeedImageGalleryPage.resources.getDrawable(if (alreadyThumbUp) R.drawable.ic_thumb_up else R.drawable.ic_thumb_up_off, null)
                text = CountFormatter.formatCount(thumbCount)

                OnClick {
                    runWithCheck(requireActivity(), 37) {
                        val like = !alreadyThumbedUp
                        launchWithDefaults {
                            doThumbUpOrNot(like)
                            alreadyThumbedUp = like
                        }
                    }
                }
            }
        }
    }

    override fun refreshState() {
        getRouter().sendResult(this, sayHiState)
    }

    // After a successful say-hi the chat button replaces the say-hi button.
    private fun showChatButton() {
        sayhiBtn?.isVisible = false
        chatBtn?.isVisible = true
    }

    suspend fun doThumbUpOrNot(like: Boolean) =
        if (like) {
            requestWithToken { token -> FeedsApi.getApi().like(token, feedId) }
        } else {
            requestWithToken { token -> FeedsApi.getApi().unlike(token, feedId) }
        }
}
