package app.user.detail

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.discover.feed.NamedFeedItem
import app.chat.message.runRequest
import app.core.ViewIds
import app.result.Result
import app.route.ui.BaseFragment
import app.router.Router
import app.ui.moreaction.Analytics
import app.util.showError
import app.util.showToast
import com.alreria.android.R
import com.google.android.material.appbar.MaterialToolbar
import com.nex3z.flowlayout.FlowLayout
import kotlinx.coroutines.launch

/**
 * "report": reports a user (arguments "nickname" and "userId"). The user picks one reason from
 * the tags in flowReason (TagSelectListener keeps one selected), may add a note in editReason, and
 * sends it with the report button (tools/report); a sent report closes the page.
 */
open class ChatTracker : BaseFragment() {

    override val layoutId: Int
        get() = R.layout.page_report_user

    val reportedUserId: Long by lazy { arguments?.getLong("userId") ?: 0L }

    val reportedNickname: String by lazy { arguments?.getString("nickname") ?: "" }

    /** The photos attached to the report (NamedFeedItem by path), shown in a grid. */
    val photoModel: PhotoGridViewModel by viewModels()

    /** The grid's model: the same one, whose items give a pressed photo its index. */
    val gridModel: PhotoGridViewModel
        get() = photoModel

    /** Attaches the picked photo at path to the report, at most nine. */
    fun addPhoto(path: String) {
        val images = photoModel.images
        if (images.size >= 9 || images.values.any { it.name == path }) return
        val item = NamedFeedItem(path, null, 0, 4)
        images[item.modelId] = item
        photoModel.rebuildItems()
    }

    /** Opens the gallery on the attached photos, at selected. */
    fun onImagePressed(selected: NamedFeedItem) {
        viewLifecycleOwner.lifecycleScope.launch(block = GalleryOpenCoroutine(this, selected, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    /** The view id in the page's view, looked up once. */
    fun findChildView(id: Int): View? = findCachedViewById(id)

    override fun e1(view: View, savedInstanceState: Bundle?) {
        super.e1(view, savedInstanceState)
        findCachedViewById<MaterialToolbar>(ViewIds.toolbar)?.setNavigationOnClickListener { navigateBack() }
        findCachedViewById<TextView>(ViewIds.title)?.text = getString(R.string.report_user_title, reportedNickname)
        findCachedViewById<FlowLayout>(ViewIds.flowReason)?.let { flow ->
            flow.removeAllViews()
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt()
            for (reason in resources.getStringArray(R.array.report_reasons)) {
                val tag = TextView(view.context)
                tag.text = reason
                tag.gravity = Gravity.CENTER
                tag.setPadding(padding * 2, padding, padding * 2, padding)
                tag.setBackgroundResource(R.drawable.bg_report_reason)
                tag.setOnClickListener(TagSelectListener(reason, this, view.context))
                val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.setMargins(0, 0, padding, padding)
                flow.addView(tag, params)
            }
        }
        findCachedViewById<View>(ViewIds.report)?.setOnClickListener { submit() }
    }

    /** The reason whose tag is selected, or null. */
    fun selectedReason(): String? {
        val flow = findCachedViewById<FlowLayout>(ViewIds.flowReason) ?: return null
        for (i in 0 until flow.childCount) {
            val child = flow.getChildAt(i)
            if (child.isSelected) return (child as? TextView)?.text?.toString()
        }
        return null
    }

    /** The attached photos' paths, comma separated, "" for none. */
    private fun photoPaths(): String =
        photoModel.images.values.sortedBy { it.modelId }.mapNotNull { it.resolveName() }.joinToString(",")

    private fun submit() {
        val reason = selectedReason()
        if (reason == null) {
            context.showToast(getString(R.string.report_user_pick_reason))
            return
        }
        if (reportedUserId <= 0L) return
        val note = findCachedViewById<EditText>(ViewIds.editReason)?.text?.toString()?.trim().orEmpty()
        val router = routerHost
        viewLifecycleOwner.lifecycleScope.launch {
            Analytics.show(router)
            val result = runRequest { sid -> reportSubmitCoroutine(sid, reportedUserId, reason, note, photoPaths()) }
            Analytics.dismiss(router)
            when (result) {
                is Result.Success -> {
                    context.showToast(getString(R.string.report_user_sent))
                    navigateBack()
                }
                is Result.Failure -> result.error.showError()
            }
        }
    }

    companion object {
        @JvmStatic
        fun getPhotoModel(page: ChatTracker): PhotoGridViewModel = page.photoModel

        /** A picked photo's path arrives here (ReasonChangeLambda). */
        @JvmStatic
        fun updateReason(page: ChatTracker, path: String) = page.addPhoto(path)

        /** Sends the report again after a failure (RefreshAction). */
        @JvmStatic
        fun retryLoad(page: ChatTracker) = page.submit()

        /** Opens the report page on the user userId, shown as nickname. */
        @JvmStatic
        fun reportUser(router: Router, nickname: String, userId: Long) {
            UserReportPage.show(router, nickname, userId)
        }

        /** The more-action page's "report" answer (code 6): opens the report page. */
        @JvmStatic
        fun trackLevelStatus(router: Router, nickname: String, userId: Long) = reportUser(router, nickname, userId)

        /** The chat page's "report" menu action: opens the report page. */
        @JvmStatic
        fun openChat(router: Router, nickname: String, userId: Long) = reportUser(router, nickname, userId)
    }
}
