/*
 * Shows recommended users as cards in a two-column grid, built on MatchSameCityPage. The nested
 * CallViewModel fetches the page's data through getRecommend. The nested Controller turns each
 * returned UserInfo into a VoiceFriendModel_ card. createController routes a card's avatar tap to
 * checkDetail through handleItemClick, and its call button to a VoiceMakeFriendCoroutine started
 * inside launchWithDefaults. An id-to-View cache is filled lazily by findCachedView and emptied in
 * onDestroyView.
 */
package com.alreria.android.ui.home.mf

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.voicefriend.VoiceFriendModel_
import app.home.voicefriend.VoiceMakeFriendCoroutine
import app.match.MatchSameCityPage
import app.match.SameCityViewModel
import app.model.CityUserInfoPageResp
import app.model.UserInfo
import app.api.ApiResponse
import app.ui.api.UIApi
import app.util.formatUserBrief
import app.util.launchWithDefaults
import app.widget.GridSpacingDecoration
import com.alreria.android.pages.match.MatchController
import com.scwang.smartrefresh.header.MaterialHeader
import e.e.a.b.c
import com.scwang.smartrefresh.layout.api.RefreshHeader
import retrofit2.Call
import l0.t.c.l

class VoiceMakeFriend : MatchSameCityPage() {

    override val viewModel: SameCityViewModel by viewModels<CallViewModel>()

    class CallViewModel() : SameCityViewModel() {
        // Returns the Call without executing it; all four arguments go to getRecommend unchanged.
        override suspend fun doCallApi(location: String, limit: Int, latitude: String, longitude: String) : Call<ApiResponse<CityUserInfoPageResp>> {
            return UIApi.get().getRecommend(location, limit, latitude, longitude)
        }
    }

    class Controller : MatchController() {
        /**
         * A receiver-style callback: the tapped user becomes `this` inside the lambda, which
         * createController relies on with `val user = this`.
         */
        var onVoiceCallClick : (UserInfo.() -> Unit)? = null

        override fun buildModels(list: List<UserInfo>?, lastId: Long?, hasMore: Boolean?) {
            // Card ids are list positions, and a null list builds no cards. A missing avatar or
            // nickname becomes an empty string. lastId and hasMore are not used here.
            list?.forEachIndexed { index, user ->
                VoiceFriendModel_()
                    .id(index)
                    .avatarUrl(user.avatarUrl ?: "")
                    .nickname(user.nickname ?: "")
                    .simpleInfo(formatUserBrief(user))
                    .onAvatarClick {
                        onItemClick?.invoke(user)
                    }
                    .onCallClick {
                        onVoiceCallClick?.invoke(user)
                    }
                    .addTo(this)
            }
        }
    }

    companion object {
        private fun handleItemClick(friend: VoiceMakeFriend, a1: UserInfo) {
            friend.checkDetail(a1)
        }
    }

    private var viewCache : HashMap<Int?, View?>?= null

    // Looks up a view by id and caches it until clearViewCache()
    @Suppress("UNCHECKED_CAST")
    override fun <T : View> findCachedView(id: Int): T? {
        // The map is created on the first lookup and then kept; clearViewCache only empties it.
        var cache: HashMap<Int?, View?> = this.viewCache ?: HashMap<Int?, View?>().also {
            this.viewCache = it
        }
        val cachedView: View? = cache[id]
        if (cachedView != null) {
            return cachedView as T
        }
        // When the fragment has no root view, such as after onDestroyView, the lookup returns null
        // and caches nothing.
        val view = view ?: return null
        val foundView: View? = view.findViewById(id)
        // A miss is stored as null, but the null check above means the next call for that id
        // searches the view again.
        cache[id]= foundView
        return foundView as T?
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        // The 2 matches the span count given to the GridLayoutManager in createLayoutManager.
        val decorations = GridSpacingDecoration(2, 0.0f, 0, true, c.a(4.0f),6)
        return decorations
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
    }

    override fun createRefreshHeader(): RefreshHeader {
        return MaterialHeader(requireContext())
    }

    override fun createController(context: Context): MatchController {
        val controller = Controller()

        controller.onItemClick = l {
            handleItemClick(this@VoiceMakeFriend, it)
        }

        // `user` is captured before launchWithDefaults because `this` inside that block no longer
        // means the tapped user. The coroutine gets this fragment, the Context passed to
        // createController, and that user.
        controller.onVoiceCallClick = {
            val user = this
            launchWithDefaults { VoiceMakeFriendCoroutine(this@VoiceMakeFriend, context, user)() }
        }
        return controller
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cache here stops views from the destroyed hierarchy from being returned
        // once a new view is created.
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView?.apply {
            val padding =  c.a(16.0f)  // 16dp 转换为像素
            // Left, top and right get the same padding, and the bottom stays at 0.
            setPadding(padding, padding, padding, 0) // 左, 上, 右, 下
        }

    }
}
