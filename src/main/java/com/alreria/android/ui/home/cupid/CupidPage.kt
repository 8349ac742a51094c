/*
 * Shows a list of recommended users as Epoxy cards on top of MatchRecommendPage. The nested VM
 * fetches each page through UIApi's getRecommend. The nested Controller turns every UserInfo into
 * a CupidEpoxyModel_ whose clicks go to the callbacks wired in createController. Views looked up
 * by id are cached in a map that is emptied when the view is destroyed.
 */
package com.alreria.android.ui.home.cupid

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ui.api.UIApi
import app.client.main.data.feed.holder.CupidEpoxyModel_
import app.home.coroutine.ChatConfig
import app.match.MatchRecommendPage
import app.match.RecommendViewModel
import app.util.DensityUtils
import app.model.CityUserInfoPageResp
import app.model.UserInfo
import app.api.ApiResponse
import com.alreria.android.R
import com.alreria.android.pages.match.MatchController
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.airbnb.epoxy.EpoxyRecyclerView
import l0.t.c.l

class CupidPage : MatchRecommendPage() {

    override val layoutId: Int get() = R.layout.page_cupid
    private val viewModel: VM by viewModels()
    /**
     * Cache of views keyed by id, created on first lookup.
     */
    private var viewCache2: HashMap<Int, View?>? = null

    override fun getViewById(viewId: Int): View? {
        if (viewCache2 == null) {
            viewCache2 = HashMap()
        }
        // getOrPut is inline, so the inner return null leaves getViewById without caching anything
        // while there is no view; a null result from findViewById is cached, though.
        return viewCache2!!.getOrPut(viewId) { (view ?: return null).findViewById(viewId) }
    }

    override fun createRefreshHeader(): RefreshHeader = MaterialHeader(requireContext())
    override fun createController(context: Context): MatchController {
        return Controller().apply {
            // Each card callback hands its UserInfo to a page action; say-hi also passes
            // ChatConfig.locationSource to requestLocation.
            onItemClick = l { info -> checkDetail(info) }
            onSayHiClick = l { info -> requestLocation(info, ChatConfig.locationSource) }
            onChatClick = l { info -> openChat(info) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView?.apply {
            // Padding is 16dp left and top, 8dp right and none at the bottom, with 4dp between
            // items.
            setPadding(
                DensityUtils.dpToPx(16f),
                DensityUtils.dpToPx(16f),
                DensityUtils.dpToPx(8f),
                DensityUtils.dpToPx(0f)
            )
            (this as? EpoxyRecyclerView)?.setItemSpacingDp(4)
        }
        // 重写颜色
        refreshLayout?.apply { setBackgroundColor(Color.parseColor("#F5F5F5")) }
    }

    override fun clearViewCache() {
        viewCache2?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptied after the view is torn down so a recreated view never gets views from the old
        // hierarchy.
        clearViewCache()
    }

    override fun getMatchViewModel(): RecommendViewModel {
        return viewModel
    }

    class VM : RecommendViewModel() {
        override suspend fun doCallApi(
            cursor: String,
            random: Int,
            gender: String,
            adCode: String,
        ): retrofit2.Call<ApiResponse<CityUserInfoPageResp>> {
            // Only builds the Retrofit Call; it is not executed here.
            return UIApi.get().getRecommend(cursor, random, gender, adCode)
        }
    }

    class Controller : MatchController() {
        override fun buildModels(
            data: List<UserInfo>?,
            total: Long?,
            isLoadMore: Boolean?
        ) {
            data?.forEachIndexed { idx, i ->
                CupidEpoxyModel_().apply {
                    // The id is the list position, so a card keeps its id only while its index
                    // stays the same.
                    id(idx)
                    avatarUrl(i.avatarUrl.orEmpty())
                    online(i.online)
                    nickname(i.nickname.orEmpty())
                    sex(i.sex)
                    age(i.age)
                    height(i.height.orEmpty())
                    job("")  // todo 处理职业
                    astrology(i.astrology.orEmpty())
                    photos(i.photoList.orEmpty())
                    canStartChat(i.isConnected())
                    onCardClick {
                        onItemClick?.invoke(i)
                    }
                    // The qualifier picks the controller's onChatClick over the model's setter of
                    // the same name; the model's start-chat click opens chat, and its chat click
                    // triggers say-hi.
                    onStartChatClick {
                        this@Controller.onChatClick?.invoke(i)
                    }
                    onChatClick {
                        onSayHiClick?.invoke(i)
                    }
                }.let { add(it) }
            }
        }

    }
}
