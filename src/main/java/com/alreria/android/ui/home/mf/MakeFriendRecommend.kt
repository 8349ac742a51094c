/*
 * Shows recommended users as a two-column grid of cards by overriding the layout, refresh-header,
 * decoration, controller and view-model hooks of MatchRecommendPage. Pages of users come from the
 * nested VM, which asks UIApi for recommendations by locale, page index and coordinates. The
 * nested Controller turns each UserInfo into one card model whose taps call back into handlers
 * wired up in createController: say-hi requests location with ChatConfig.locationSource, chat
 * opens a chat, and a card tap opens details.
 */
package com.alreria.android.ui.home.mf

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.api.UIApi
import com.common.app.base.view.recommend.RecommendEpoxyModel_
import app.widget.GridSpacingDecoration
import l0.t.c.l
import app.home.coroutine.ChatConfig
import app.match.MatchRecommendPage
import app.match.RecommendViewModel
import com.alreria.android.pages.match.MatchController
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.api.RefreshHeader
import app.util.DensityUtils
import app.model.CityUserInfoPageResp
import app.model.UserInfo
import app.api.ApiResponse
import retrofit2.Call

class MakeFriendRecommend : MatchRecommendPage() {
    /**
     * viewModels() scopes this VM to the fragment, and getMatchViewModel returns this same
     * instance to the base page.
     */
    private val viewModel: VM by viewModels()

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // The span count of 2 matches the 2 columns given to GridSpacingDecoration, so the spacing
        // is computed for the real column count.
        return GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
    }

    override fun createController(context: Context): MatchController {
        val controller = Controller()

        // Each card invokes these fields with a safe call at tap time, so a handler left null
        // makes that tap do nothing.
        controller.onSayHiClick = l { userInfo ->
            val locationSource = ChatConfig.locationSource
            requestLocation(userInfo, locationSource)
        }
        controller.onChatClick = l { openChat(it) }
        controller.onItemClick = l { checkDetail(it) }

        return controller
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, and the padding is set only if recyclerView is non-null by then; the
        // bottom padding stays 0.
        recyclerView?.apply {
            setPadding(
                DensityUtils.dp(16f),
                DensityUtils.dp(16f),
                DensityUtils.dp(16f),
                0,
            )
        }
    }

    override fun createRefreshHeader(): RefreshHeader {
        return MaterialHeader(requireContext())
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return GridSpacingDecoration(
            2,
            includeEdge = true,
            spacing = DensityUtils.dp(4)
        )
    }


    class Controller : MatchController() {
        override fun buildModels(
            data: List<UserInfo>?,
            totalCount: Long?,
            isFastJoin: Boolean?
        ) {
            // A null list adds no models, and ids come from position, so three users get ids 0, 1
            // and 2 whichever users they are.
            data?.forEachIndexed { index, userInfo ->
                RecommendEpoxyModel_()
                    .id(index)
                    .avatarUrl(userInfo.avatarUrl.orEmpty())
                    .online(userInfo.online)
                    .nicknameStr(userInfo.getCommentOrNickname().orEmpty())
                    .canStartChat(userInfo.isConnected)
                    .sexInt(userInfo.sex)
                    .ageInt(userInfo.age)
                    .heightStr(userInfo.height.orEmpty())
                    .jobStr("")
                    .astrologyStr(userInfo.astrology.orEmpty())
                    .onItemClick { onItemClick?.invoke(userInfo) }
                    .onSayHiClick { onSayHiClick?.invoke(userInfo) }
                    .onChatClick { onChatClick?.invoke(userInfo) }
                    .also { add(it) }
            }
        }
    }

    /**
     * 推荐列表，ViewModel
     */
    class VM : RecommendViewModel() {
        override suspend fun doCallApi(
            locale: String,
            pageIndex: Int,
            myLng: String,
            myLat: String
        ): Call<ApiResponse<CityUserInfoPageResp>> {
            // Returns a Retrofit Call without executing it, so no request is sent here.
            return UIApi.get().getRecommend(locale, pageIndex, myLng, myLat)
        }
    }

    override fun getMatchViewModel(): RecommendViewModel = viewModel
}
