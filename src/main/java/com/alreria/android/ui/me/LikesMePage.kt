/*
 * Lists the users who liked the current user, as a standalone page built on WhoLikeMeListPage.
 * LikesViewModel loads the list with getLikeMeList. Controller renders each user as a
 * CupidEpoxyModel card, and the card's taps fire the controller's onItemClick, onChatClick and
 * onSayHiClick callbacks. createController routes those callbacks to checkDetail, openChat and
 * sayHi on this page. onViewCreated wires the toolbar's back button and starts the first load.
 */
package com.alreria.android.ui.me

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.feed.holder.CupidEpoxyModel
import app.me.relationship.WhoLikeMeListPage
import app.me.relationship.WhoLikeMeViewModel
import app.model.UserInfo
import app.model.UserInfoPageResp
import app.api.ApiResponse
import app.ui.api.UIApi
import com.google.android.material.appbar.MaterialToolbar
import com.alreria.android.R
import l0.t.c.l
import com.alreria.android.pages.me.relationship.WhoLikeMeController
import retrofit2.Call

class LikesMePage : WhoLikeMeListPage() {

    override val layoutId: Int = R.layout.page_who_like_me

    override val viewModel: WhoLikeMeViewModel by viewModels<LikesViewModel>()

    class LikesViewModel() : WhoLikeMeViewModel() {
        // location and min go through unchanged, and the last two arguments are always empty
        // strings.
        override suspend fun doCallApi(location: String, min: Int): Call<ApiResponse<UserInfoPageResp>> {
            return UIApi.get().getLikeMeList(location, min, "", "")
        }
    }

    class Controller : WhoLikeMeController() {
        override fun buildModels(data: List<UserInfo>?, hasMore: Boolean) {
            // Cards are keyed by list position, and null data builds nothing. hasMore is unused.
            // Null text fields become empty strings, and a null photo list becomes an empty list.
            data?.forEachIndexed { index, it ->
                CupidEpoxyModel().apply {
                    id(index)
                    avatarUrl(it.avatarUrl ?: "")
                    online(it.online)
                    nickname(it.nickname ?: "")
                    sex(it.sex)
                    age(it.age)
                    height(it.height ?: "")
                    // The job is always set to an empty string, whatever the user has.
                    job("")
                    astrology(it.astrology ?: "")
                    photos(it.photoList ?: emptyList())
                    canStartChat(it.isConnected())
                    onCardClick { onItemClick?.invoke(it) }
                    // The names cross over here: the card's onStartChatClick fires the
                    // controller's onChatClick (openChat), while the card's own onChatClick fires
                    // onSayHiClick (sayHi).
                    onStartChatClick { this@Controller.onChatClick?.invoke(it) }
                    onChatClick { onSayHiClick?.invoke(it) }
                }.addTo(this)
            }
        }
    }

    /**
     * Does nothing with the list-and-flag pair it receives.
     */
    override fun updateChargeVipAlert(pair: Pair<List<UserInfo>?, Boolean?>) {}

    /**
     * Each route function takes a page argument, but createController always passes this page
     * itself.
     */
    fun routeItemClick(page: LikesMePage, a1: UserInfo) = with(page) {
        checkDetail(a1)
    }

    fun routeSayHiClick(page: LikesMePage, a1: UserInfo) = with(page) {
        sayHi(a1)
    }

    fun routeChatClick(page: LikesMePage, a1: UserInfo) = with(page) {
        openChat(a1)
    }

    override fun createController(context: Context): WhoLikeMeController {
        val likesMePage = Controller()
        likesMePage.apply {
            onChatClick = l<UserInfo, Unit> { routeChatClick(this@LikesMePage, it) }
            onItemClick = l<UserInfo, Unit> { routeItemClick(this@LikesMePage, it) }
            onSayHiClick = l<UserInfo, Unit> { routeSayHiClick(this@LikesMePage, it) }
        }
        return likesMePage
    }

    private var viewCache : HashMap<Int?, View?>?= null

    // Looks up a view by id and caches it until clearViewCache()
    fun findViewCached(id: Int): View? {
        // The map is created on the first lookup and kept until the fragment goes away;
        // clearViewCache only empties it.
        var cache: HashMap<Int?, View?> = this.viewCache ?: HashMap<Int?, View?>().also {
            this.viewCache = it
        }
        val cachedView: View? = cache[id]
        if (cachedView != null) {
            return cachedView
        }
        // With no root view, the lookup returns null and caches nothing.
        val view = view ?: return null
        val foundView: View? = view.findViewById(id)
        cache[id]= foundView
        return foundView
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findViewCached(R.id.toolbar) as MaterialToolbar).apply {
            setNavigationOnClickListener {
                navigateBack()
            }
        }
        // A page of its own, not a tab: nothing calls onAction, so it loads when opened.
        viewModel.refresh()
    }
}
