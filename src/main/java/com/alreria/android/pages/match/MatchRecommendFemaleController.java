package com.alreria.android.pages.match;

import com.airbnb.epoxy.Typed3EpoxyController;

import app.model.UserInfo;

import app.main.ui.page.match.item.MatchRecommendFemaleModel;
import app.util.AppUtilsKt;

import java.util.List;

import kotlin.Unit;
import l0.t.c.l;

/**
 * Builds one recommendation row per user. It offers chat, say-hi and item callbacks but no voice
 * callback. A null list builds no rows.
 */
public final class MatchRecommendFemaleController extends Typed3EpoxyController<List<UserInfo>, Long, Boolean> {

    public l<? super UserInfo, Unit> onSayHiClick;
    public l<? super UserInfo, Unit> onChatClick;
    public l<? super UserInfo, Unit> onItemClick;

    @Override
    public void buildModels(List<UserInfo> userInfo, Long currentUserId, Boolean showCoin) {
        int index = 0;
        // A null showCoin counts as false, which clears the online and call flags below.
        boolean showCoinIcon = showCoin != null && showCoin;
        if (userInfo != null) {
            for (Object item : userInfo) {
                int position = index++;
                // Reached only if the int counter wraps past Integer.MAX_VALUE.
                if (position < 0) {
                    AppUtilsKt.throwIndexOverflow();
                    throw null;
                }
                UserInfo user = (UserInfo) item;
                MatchRecommendFemaleModel matchRecommendFemaleModel = new MatchRecommendFemaleModel();
                // Rows are keyed by list position, as in MatchController, not by user id.
                matchRecommendFemaleModel.id(new Number[]{position});
                long id = user.id;
                // Every field is set after onMutation and before add, so Epoxy can reject late
                // changes.
                matchRecommendFemaleModel.onMutation();
                matchRecommendFemaleModel.userId = id;
                String avatarUrl = user.avatarUrl;
                if(avatarUrl == null){
                    avatarUrl = "";
                }
                matchRecommendFemaleModel.onMutation();
                matchRecommendFemaleModel.avatarUrl = avatarUrl;

                // Uses the raw nickname rather than the display name. A null nickname becomes
                // empty.
                String name = user.nickname;
                if(name == null){
                    name = "";
                }
                matchRecommendFemaleModel.onMutation();
                matchRecommendFemaleModel.name = name;

                int age = user.age;
                matchRecommendFemaleModel.onMutation();
                matchRecommendFemaleModel.age = age;

                boolean voice = user.isVoiceEnabled();
                matchRecommendFemaleModel.onMutation();
                matchRecommendFemaleModel.voice = voice;
                boolean vip = user.vip;
                matchRecommendFemaleModel.onMutation();
                matchRecommendFemaleModel.vip = vip;
                String matchTag = user.tag;
                if(matchTag == null){
                    matchTag = "";
                }
                matchRecommendFemaleModel.onMutation();
                matchRecommendFemaleModel.mTag = matchTag;

                // mIsOnline is true only when the user is online and showCoin is true.
                boolean isEnableCall = user.online && showCoinIcon;
                matchRecommendFemaleModel.onMutation();
                matchRecommendFemaleModel.mIsOnline = isEnableCall;

                boolean isEnableVoice = user.enableCall && showCoinIcon;
                matchRecommendFemaleModel.onMutation();
                matchRecommendFemaleModel.enableVoice = isEnableVoice;

                // The new-user flag is passed through whatever showCoin is.
                boolean isNewUserbean = user.newUser ;
                matchRecommendFemaleModel.onMutation();
                matchRecommendFemaleModel.mIsNewUserBean = isNewUserbean;


                // Each action holds this user and reads the controller's listener only when
                // clicked.
                FemaleChatClickAction femaleChatClickAction = new FemaleChatClickAction(position, user, this,
                        showCoinIcon);
                matchRecommendFemaleModel.onMutation();
                matchRecommendFemaleModel.chatAction = femaleChatClickAction;
                FemaleSayHiClickAction femaleSayHiClickAction = new FemaleSayHiClickAction(position, user, this,
                        showCoinIcon);
                matchRecommendFemaleModel.onMutation();
                matchRecommendFemaleModel.sayHiListener = femaleSayHiClickAction;
                FemaleItemClickAction femaleItemClickAction = new FemaleItemClickAction(position, user, this,
                        showCoinIcon);
                matchRecommendFemaleModel.onMutation();
                matchRecommendFemaleModel.itemClickAction = femaleItemClickAction;
                add(matchRecommendFemaleModel);


            }
        }
    }

    public final l<UserInfo, Unit> getOnChatClick() {
        return (l<UserInfo, Unit>) onChatClick;
    }

    public final l<UserInfo, Unit> getOnItemClick() {
        return (l<UserInfo, Unit>) onItemClick;
    }

    public final l<UserInfo, Unit> getOnSayHiClick() {
        return (l<UserInfo, Unit>) onSayHiClick;
    }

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
