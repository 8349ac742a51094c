/*
 * Shows a feed post's images in a swipeable pager and, depending on the fragment arguments,
 * buttons to greet or chat with the poster and to like the post. Every input is read lazily from
 * the arguments, so the arguments must be set before any of those values is first used.
 * onViewCreated builds the pager and wires the buttons. The button handlers update
 * alreadyThumbedUp and sayHiState, and refreshState hands sayHiState to the router when the page
 * closes or a chat opens.
 */
package app.discover.feed

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import android.widget.ImageView
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.R
import app.chat.message.runRequest
import app.home.coroutine.ChatConfig
import app.me.relationship.openChatWith
import app.pay.PaymentManager
import app.route.ui.BaseFragment
import app.util.OnClick
import app.util.SpanDateUtils
import app.util.launchWithDefaults
import app.util.runOnActivity
import app.util.showError
import app.util.showToast
import app.result.Result
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton

class FeedImageGalleryPage : BaseFragment() {

    /**
     * Uses view?., so this is null when no view exists; the other button getters use requireView
     * and throw in that case.
     */
    private val close get() = view?.findViewById<View>(R.id.close)
    private val actionBtnContainer get() = requireView().findViewById<View>(R.id.actionBtnContainer)!!
    private val sayhiBtn get() = requireView().findViewById<MaterialButton>(R.id.sayhiBtn)!!
    private val chatBtn get() = requireView().findViewById<MaterialButton>(R.id.chatBtn)!!
    private val thumbUpBtn get() = requireView().findViewById<MaterialButton>(R.id.thumbUpBtn)!!

    /**
     * A missing "userId" reads as 0, which onViewCreated treats as no user and hides all the
     * action buttons.
     */
    private val userId: Long by lazy { requireArguments().getLong("userId", 0) }
    internal val thumbCount: Long by lazy { requireArguments().getLong("thumbCount", 0) }
    /**
     * A missing "feed_id" reads as 0, which hides the thumb-up button.
     */
    private val feedId: Long by lazy { requireArguments().getLong("feed_id", 0) }
    private val alreadyThumbUp: Boolean by lazy { requireArguments().getBoolean("already_thumb_up", false) }

    val canStartChat: Boolean by lazy { requireArguments().getBoolean("can_start_chat", false) }

    /**
     * Live thumb state, seeded from alreadyThumbUp in onViewCreated; alreadyThumbUp itself keeps
     * the value the page was opened with.
     */
    internal var alreadyThumbedUp = false

    /**
     * Holds (thumbed up, said hi) and stays null until a say-hi succeeds or the chat button is
     * tapped, so null tells the opener nothing changed.
     */
    internal var sayHiState: Pair<Boolean, Boolean>? = null

    override val layoutId: Int get() = R.layout.page_feed_image_gallery

    private fun initToolbar() {
        close?.OnClick { refreshState() }
    }

    /** The feed's pictures ("urls"), paged, starting at the tapped one ("index"). */
    private fun showImages(view: View) {
        // A missing list gives an empty pager rather than an error.
        val urls = requireArguments().getStringArrayList("urls") ?: arrayListOf()
        val pager = view.findViewById<ViewPager2>(R.id.imagePager) ?: return
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                }) {}

            override fun getItemCount(): Int = urls.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val image = holder.itemView as ImageView
                // Glide ties the load to the view, and loading into a recycled ImageView replaces
                // the earlier request for it.
                Glide.with(image).load(urls[position]).into(image)
            }
        }
        // Passing false jumps without animation; for example, "index" 2 with five urls opens
        // straight on the third image.
        pager.setCurrentItem(requireArguments().getInt("index", 0), false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        showImages(view)
        // Copied before the handlers below are attached, so the first thumb toggle starts from the
        // launch state.
        alreadyThumbedUp = alreadyThumbUp

        if (userId <= 0) {
            actionBtnContainer.visibility = View.GONE
        } else {
            actionBtnContainer.visibility = View.VISIBLE
            sayhiBtn.run {
                // The say-hi and chat buttons are mutually exclusive: canStartChat picks which one
                // is shown.
                visibility = if (canStartChat) View.GONE else View.VISIBLE
                // The location permission is asked for first (ActionButtonClickListener), then
                // sayHi sends the greeting.
                setOnClickListener(ActionButtonClickListener(this, true, this, 500L, this@FeedImageGalleryPage))
            }
            chatBtn.run {
                visibility = if (!canStartChat) View.GONE else View.VISIBLE
                OnClick { button ->
                    runOnActivity(requireActivity(), 33) {
                        // Reports the current thumb state with said-hi false; router is read into
                        // a local before refreshState closes the page.
                        sayHiState = alreadyThumbedUp to false
                        val router = router
                        refreshState()
                        openChatWith(router, userId)
                    }
                }
            }
        }
        if (feedId <= 0) {
            thumbUpBtn.visibility = View.GONE
        } else {
            thumbUpBtn.run {
                visibility = View.VISIBLE

                // The icon and count reflect the values the page was opened with, e.g. a
                // thumbCount of 1200 is passed to formatShortCount.
                icon = this@FeedImageGalleryPage.resources.getDrawable(if (alreadyThumbUp) R.drawable.ic_thumb_up else R.drawable.ic_thumb_up_off, null)
                text = SpanDateUtils.INSTANCE.formatShortCount(thumbCount)

                OnClick {
                    runOnActivity(requireActivity(), 37) {
                        // thumbUpToggle sends it and, on success, flips the state and the button.
                        thumbUpToggle(!alreadyThumbedUp)
                    }
                }
            }
        }
    }

    /** Closes the page with the result its opener reads: (thumbed up, said hi) or null. */
    fun refreshState() {
        router.checkResult(this, sayHiState)
    }

    /** Greets the feed's poster; on success the chat button replaces the say-hi button. */
    fun sayHi() {
        launchWithDefaults {
            val context = requireContext()
            val c = PaymentManager.sayHi(
                    context,
                    router,
                    userId,
                    ChatConfig.chatFeedsScene
            )

            if (c is Result.Failure) {
                // The toast and state change below run only on success.
                c.error.showError()
            }

            if (c is Result.Success<*>) {
                context.showToast(R.string.say_hi_sent)
                showChatButton()
                // Keeps the live thumb state and marks the greeting as sent.
                sayHiState = alreadyThumbedUp to true
            }
        }
    }

    // After a successful say-hi the chat button replaces the say-hi button.
    private fun showChatButton() {
        sayhiBtn?.isVisible = false
        chatBtn?.isVisible = true
    }

    /**
     * true sends like and false sends unlike for this feedId; runRequest supplies the token, and
     * its result is returned unchanged.
     */
    suspend fun doThumbUpOrNot(like: Boolean) =
        if (like) {
            runRequest { token -> FeedsApi.getApi().like(token, feedId) }
        } else {
            runRequest { token -> FeedsApi.getApi().unlike(token, feedId) }
        }
}
