/*
 * Turns a list of users into Epoxy row models for a match list, given the viewer's id and a coin
 * flag as the controller's three typed inputs. Each user becomes one row keyed by its list
 * position: a plain item when the user has no photos, or a tag item carrying the photo urls
 * otherwise. Every row gets four click actions that hold the user and this controller. When
 * tapped, each action reads the matching listener field through its getter, so the screen sets
 * listeners with the setters, and a tap with no listener set does nothing.
 */
package com.alreria.android.pages.match;

import com.airbnb.epoxy.Typed3EpoxyController;

import app.model.PhotoInfo;
import app.model.UserInfo;

import app.match.item.MatchItemModel_;
import app.match.item.MatchTagItemModel_;
import app.util.AppUtilsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import l0.t.c.l;

/**
 * Epoxy calls buildModels with the three values given to setData: the users, the current user's
 * id, and whether coin marks may show.
 */
public class MatchController extends Typed3EpoxyController<List<UserInfo>, Long, Boolean> {

    /**
     * Each starts null and is read by the matching click action classes through its getter when a
     * row is tapped.
     */
    public l<? super UserInfo, Unit> onItemClick;
    public l<? super UserInfo, Unit> onChatClick;
    public l<? super UserInfo, Unit> onSayHiClick;
    public l<? super UserInfo, Unit> onVoiceClick;


    /**
     * A null list builds no rows. For example, three users with ids 7, 8 and 9 and a currentUserId
     * of 8 give rows with ids "0", "1" and "2", and only the second is marked self.
     */
    public void buildModels(List<UserInfo> userInfo, Long currentUserId, Boolean showCoin) {
        int index = 0;
        // A null showCoin counts as false, which forces the coin and calling marks below to
        // false.
        boolean showCoinIcon = showCoin != null && showCoin;
        if (userInfo != null) {
            for (UserInfo user : userInfo) {
                int position = index++;
                // Reached only when the counter wraps past Integer.MAX_VALUE.
                if (position < 0) {
                    AppUtilsKt.throwIndexOverflow();
                    throw null;
                }
                // Null text fields become empty strings before they reach the model.
                String slogan = user.slogan == null ? "" : user.slogan;
                String nickname = user.getCommentOrNickname() == null ? "" : user.getCommentOrNickname();
                String avatarUrl = user.avatarUrl == null ? "" : user.avatarUrl;
                // Comparing the long with the Long unboxes it; a null current id never matches.
                boolean self = currentUserId != null && user.userId == currentUserId;
                // Rows are keyed by list position; users without photos get the plain item, the
                // others the item with their photos.
                if (user.photoList == null || user.photoList.isEmpty()) {
                    // The coin and calling marks need both the user's own flag and showCoinIcon,
                    // so a user whose showCoinIcon is false shows no coin even when showCoin is
                    // true. isDisconnected and isConnected are set from isConnected and its
                    // negation.
                    add(new MatchItemModel_().id(String.valueOf(position))
                            .userId(user.userId)
                            .avatarUrl(avatarUrl)
                            .nickname(nickname)
                            .isHumanAuth(user.isHumanAuth)
                            .isNameAuth(user.isNameAuth)
                            .isMale(user.sex == 1)
                            .summary(AppUtilsKt.buildUserInfoSummary(user))
                            .isDisconnected(!user.isConnected())
                            .isConnected(user.isConnected())
                            .slogan(slogan)
                            .isVip(user.isVip)
                            .online(user.online)
                            .voiceSloganTime(user.voiceSloganTime)
                            .isSelf(self)
                            .showCoinIcon(user.showCoinIcon && showCoinIcon)
                            .isCalling(user.isCalling && showCoinIcon)
                            .onChatClick(new PlainChatClickAction(position, user, this, currentUserId, showCoinIcon))
                            .onSayHiClick(new PlainSayHiClickAction(position, user, this, currentUserId, showCoinIcon))
                            .onItemClick(new PlainItemClickAction(position, user, this, currentUserId, showCoinIcon))
                            .onVoiceClick(new PlainVoiceClickAction(position, user, this, currentUserId, showCoinIcon)));
                } else {
                    // One url per photo, in the photos' order.
                    List<String> urls = new ArrayList<>(user.photoList.size());
                    // Copies each photo's url as it stands, including a null url.
                    for (PhotoInfo photo : user.photoList) {
                        urls.add(photo.url);
                    }
                    // Same fields as the plain item, but the click actions are ChatClickAction,
                    // SayHiClickAction, ItemClickAction and VoiceClickAction, and the photo urls
                    // are attached.
                    add(new MatchTagItemModel_().id(String.valueOf(position))
                            .userId(user.userId)
                            .avatarUrl(avatarUrl)
                            .nickname(nickname)
                            .isHumanAuth(user.isHumanAuth)
                            .isNameAuth(user.isNameAuth)
                            .isMale(user.sex == 1)
                            .summary(AppUtilsKt.buildUserInfoSummary(user))
                            .isDisconnected(!user.isConnected())
                            .isConnected(user.isConnected())
                            .slogan(slogan)
                            .isVip(user.isVip)
                            .online(user.online)
                            .voiceSloganTime(user.voiceSloganTime)
                            .isSelf(self)
                            .showCoinIcon(user.showCoinIcon && showCoinIcon)
                            .isCalling(user.isCalling && showCoinIcon)
                            .onChatClick(new ChatClickAction(position, user, this, currentUserId, showCoinIcon))
                            .onSayHiClick(new SayHiClickAction(position, user, this, currentUserId, showCoinIcon))
                            .onItemClick(new ItemClickAction(position, user, this, currentUserId, showCoinIcon))
                            .onVoiceClick(new VoiceClickAction(position, user, this, currentUserId, showCoinIcon))
                            .photos(urls));
                }
            }
        }
    }

    /**
     * The getters cast the wildcard-typed fields to l<UserInfo, Unit> so the click actions can
     * pass a UserInfo, and they return null when no listener is set.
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

    public final l<UserInfo, Unit> getOnVoiceClick() {
        return (l<UserInfo, Unit>) onVoiceClick;
    }


    /**
     * Setters may be called before or after buildModels; rows already built see the new listener
     * on their next tap because the actions read it then.
     */
    public final void setOnChatClick(l<? super UserInfo, Unit> listener2) {
        this.onChatClick = listener2;
    }

    public final void setOnItemClick(l<? super UserInfo, Unit> listener) {
        this.onItemClick = listener;
    }

    public final void setOnSayHiClick(l<? super UserInfo, Unit> listener1) {
        this.onSayHiClick = listener1;
    }

    public final void setOnVoiceClick(l<? super UserInfo, Unit> onVoiceClick) {
        this.onVoiceClick = onVoiceClick;
    }

}
