/*
 * Builds the Epoxy model list for a match like screen from a LikeData, the current user's id and a
 * coin-icon flag. buildModels first adds one item per liked user. Then, if the data asks for
 * recommendations and that list is non-empty, it adds a header and one item per recommended user.
 * Each user goes through buildMatchItems, which picks a photo-strip model or a plain one and hooks
 * the four callback properties into its click lambdas. The lambdas read the properties when a
 * click happens, so callbacks assigned after setData still take effect.
 */
package com.alreria.android.pages.match

import com.airbnb.epoxy.Typed3EpoxyController
import app.match.LikeData
import app.match.item.MatchHeaderModel
import app.match.item.MatchItemModel_
import app.match.item.MatchTagItemModel_
import app.model.UserInfo
import app.util.formatUserBrief

/**
 * The three typed inputs are the like data, the current user id and the coin flag; null id and
 * flag fall back to 0 and false.
 */
class MatchLikeController : Typed3EpoxyController<LikeData?, Long?, Boolean?>() {

    /**
     * Each callback may stay null, in which case the matching click does nothing.
     */
    var onChatClick: ((userInfo: UserInfo) -> Unit)? = null
    var onSayHiClick: ((userInfo: UserInfo, isRecommend: Boolean) -> Unit)? = null
    /**
     * isRecommend tells the receiver whether the user came from the recommend list or the like
     * list.
     */
    var onItemClick: ((userInfo: UserInfo, isRecommend: Boolean) -> Unit)? = null
    var onVoiceClick: ((userInfo: UserInfo) -> Unit)? = null

    /**
     * Adds exactly one model for the given user, carrying the same fields and click wiring
     * whichever model type is chosen.
     */
    private fun buildMatchItems(
        index: Int,
        userInfo: UserInfo,
        isRecommend: Boolean = false,
        currentUserId: Long = 0,
        showCoinIcon: Boolean
    ) {
        val photos = userInfo.photoList
        val slogan = userInfo.slogan.orEmpty()
        // The prefix keeps ids apart across the two lists: index 2 gives "2" in the like list but
        // "recommend_2" in the recommend list.
        val key = if (isRecommend) "recommend_$index" else "$index"

        // Users without photos get the plain item, the others the item with a photo strip
        if (photos.isNullOrEmpty()) {
            // Both the coin icon and the calling state need the user's own flag and the
            // controller's showCoinIcon to be true, so passing false hides both.
            MatchItemModel_().id(key)
                .userId(userInfo.userId)
                .avatarUrl(userInfo.avatarUrl.orEmpty())
                .nickname(userInfo.getCommentOrNickname().orEmpty())
                .isHumanAuth(userInfo.isHumanAuth)
                .isNameAuth(userInfo.isNameAuth)
                .isMale(userInfo.sex == 1)
                .summary(formatUserBrief(userInfo))
                .isDisconnected(!userInfo.isConnected())
                .isConnected(userInfo.isConnected())
                .slogan(slogan)
                .isVip(userInfo.isVip)
                .online(userInfo.online)
                .voiceSloganTime(userInfo.voiceSloganTime)
                .isSelf(userInfo.userId == currentUserId)
                .showCoinIcon(userInfo.showCoinIcon && showCoinIcon)
                .isCalling(userInfo.isCalling && showCoinIcon)
                .onChatClick { onChatClick?.invoke(userInfo) }
                .onSayHiClick { onSayHiClick?.invoke(userInfo, isRecommend) }
                .onItemClick { onItemClick?.invoke(userInfo, isRecommend) }
                .onVoiceClick { onVoiceClick?.invoke(userInfo) }
                .also { add(it) }
        } else {
            // Unlike the plain model, this one also takes the photo URLs, one per entry of
            // photoList, in the same order.
            MatchTagItemModel_().id(key)
                .userId(userInfo.userId)
                .avatarUrl(userInfo.avatarUrl.orEmpty())
                .nickname(userInfo.getCommentOrNickname().orEmpty())
                .isHumanAuth(userInfo.isHumanAuth)
                .isNameAuth(userInfo.isNameAuth)
                .isMale(userInfo.sex == 1)
                .summary(formatUserBrief(userInfo))
                .isDisconnected(!userInfo.isConnected())
                .isConnected(userInfo.isConnected())
                .slogan(slogan)
                .isVip(userInfo.isVip)
                .online(userInfo.online)
                .voiceSloganTime(userInfo.voiceSloganTime)
                .isSelf(userInfo.userId == currentUserId)
                .photos(photos.map { it.url })
                .showCoinIcon(userInfo.showCoinIcon && showCoinIcon)
                .isCalling(userInfo.isCalling && showCoinIcon)
                .onChatClick { onChatClick?.invoke(userInfo) }
                .onSayHiClick { onSayHiClick?.invoke(userInfo, isRecommend) }
                .onItemClick { onItemClick?.invoke(userInfo, isRecommend) }
                .onVoiceClick { onVoiceClick?.invoke(userInfo) }
                .also { add(it) }
        }
    }


    /**
     * A null LikeData produces no models at all, not even the header.
     */
    override fun buildModels(data: LikeData?, currentUserId: Long?, showCoinIcon: Boolean?) {
        val likeUsers = data?.likeUsers
        val recommendUsers = data?.recommendUsers
        // The value is nullable, and only an explicit true shows recommendations.
        val showRecommend = data?.shouldShowRecommendData


        // Liked users are numbered from 0, and recommended users are numbered from 0 again.
        likeUsers?.forEachIndexed { index, userInfo ->
            buildMatchItems(index, userInfo, false, currentUserId ?: 0, showCoinIcon ?: false)
        }

        // An empty or missing recommend list shows no header, even when showRecommend is true.
        if (showRecommend == true && (recommendUsers?.size ?: 0) > 0) {
            // The title string is passed as it stands.
            MatchHeaderModel()
                .setTitle("recommend_for_you")
                .also { add(it) }

            recommendUsers?.forEachIndexed { index, userInfo ->
                buildMatchItems(
                    index,
                    userInfo,
                    true,
                    currentUserId ?: 0,
                    showCoinIcon ?: false
                )
            }
        }
    }
}
