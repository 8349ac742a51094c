/*
 * Builds Epoxy rows for a recommended-user list from the users, the viewer's id and a coin flag.
 * Every user becomes one plain item keyed by its list position, with no photo variant and no voice
 * action. Its three click actions keep the user and this controller and read the listener fields
 * through the getters when tapped, so listeners set later still apply.
 */
package com.alreria.android.pages.match;

import com.airbnb.epoxy.Typed3EpoxyController;

import app.model.UserInfo;

import app.match.item.MatchItemModel_;
import app.util.AppUtilsKt;

import java.util.List;

import kotlin.Unit;
import l0.t.c.l;

public final class MatchRecommendFemaleController extends Typed3EpoxyController<List<UserInfo>, Long, Boolean> {

    /**
     * Each listener starts null, and a tap that finds its listener null does nothing.
     */
    public l<? super UserInfo, Unit> onSayHiClick;
    public l<? super UserInfo, Unit> onChatClick;
    public l<? super UserInfo, Unit> onItemClick;

    @Override
    public void buildModels(List<UserInfo> userInfo, Long currentUserId, Boolean showCoin) {
        int index = 0;
        // A null showCoin counts as false, which hides the coin-gated marks.
        boolean showCoinIcon = showCoin != null && showCoin;
        if (userInfo != null) {
            for (UserInfo user : userInfo) {
                int position = index++;
                // Guards against the position counter turning negative once it wraps past
                // Integer.MAX_VALUE.
                if (position < 0) {
                    AppUtilsKt.throwIndexOverflow();
                    throw null;
                }
                // Rows are keyed by list position; the name is the plain nickname.
                add(new MatchItemModel_().id(String.valueOf(position))
                        .userId(user.userId)
                        .avatarUrl(user.avatarUrl == null ? "" : user.avatarUrl)
                        .nickname(user.nickname == null ? "" : user.nickname)
                        .isHumanAuth(user.isHumanAuth)
                        .isNameAuth(user.isNameAuth)
                        .isMale(user.sex == 1)
                        .summary(AppUtilsKt.buildUserInfoSummary(user))
                        .isDisconnected(!user.isConnected())
                        .isConnected(user.isConnected())
                        .slogan(user.slogan == null ? "" : user.slogan)
                        .isVip(user.isVip)
                        .online(user.online)
                        .voiceSloganTime(user.voiceSloganTime)
                        .isSelf(currentUserId != null && user.userId == currentUserId)
                        .showCoinIcon(user.showCoinIcon && showCoinIcon)
                        .isCalling(user.isCalling && showCoinIcon)
                        .onChatClick(new FemaleChatClickAction(position, user, this, showCoinIcon))
                        .onSayHiClick(new FemaleSayHiClickAction(position, user, this, showCoinIcon))
                        .onItemClick(new FemaleItemClickAction(position, user, this, showCoinIcon)));
            }
        }
    }

    /**
     * Returns the listener field cast to l<UserInfo, Unit>, or null when unset.
     */
    public final l<UserInfo, Unit> getOnChatClick() {
        return (l<UserInfo, Unit>) onChatClick;
    }

    public final l<UserInfo, Unit> getOnItemClick() {
        return (l<UserInfo, Unit>) onItemClick;
    }

    public final l<UserInfo, Unit> getOnSayHiClick() {
        return (l<UserInfo, Unit>) onSayHiClick;
    }

    /**
     * Setting a listener needs no rebuild; rows already built read it on their next tap.
     */
    public final void setOnChatClick(l<? super UserInfo, Unit> onChatClick) {
        this.onChatClick = onChatClick;
    }

    public final void setOnItemClick(l<? super UserInfo, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    public final void setOnSayHiClick(l<? super UserInfo, Unit> onSayHiClick) {
        this.onSayHiClick = onSayHiClick;
    }


}
