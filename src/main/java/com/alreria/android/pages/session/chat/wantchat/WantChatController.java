/*
 * Builds one match-style row per user in a list, taking the current user id and a VIP flag as its
 * other two build inputs, and sends four kinds of row tap back to callbacks the page supplies.
 * Each row gets its list position as id, the user's fields with null text replaced by empty
 * strings, and four handler objects that hold this controller and read its callback fields only
 * when tapped. onSent lets code holding the controller tell the page's view model that a user was
 * greeted.
 */
package com.alreria.android.pages.session.chat.wantchat;

import com.airbnb.epoxy.Typed3EpoxyController;

import app.core.main.ui.match.list.MatchItemModel;
import app.util.AppUtilsKt;
import app.model.UserInfo;
import app.chat.wantchat.WantChatPage;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Epoxy controller for want-chat list. Uses MatchItemModel. */
public final class WantChatController extends Typed3EpoxyController<List<UserInfo>, Long, Boolean> {

    /** The want-chat page whose list this controller builds; its router and activity serve the clicks. */
    public final WantChatPage page;

    public WantChatController(WantChatPage page) {
        this.page = page;
    }

    /**
     * Each callback receives the user of the tapped row; a null callback turns that kind of tap
     * into a no-op.
     */
    public Function1<? super UserInfo, Unit> onItemClick;
    public Function1<? super UserInfo, Unit> onChatClick;
    public Function1<? super UserInfo, Unit> onVoiceClick;
    public Function1<? super UserInfo, Unit> onSayHiClick;

    /** A greeting was sent to userId from this list: the page marks that user greeted. */
    public final void onSent(long userId) {
        // Delegates to the page's view model; this controller keeps no greeted state of its own.
        WantChatPage.getViewModel(page).markSayHied(userId);
    }

    public final void setOnItemClick(Function1<? super UserInfo, Unit> callback) {
        onItemClick = callback;
    }

    public final void setOnChatClick(Function1<? super UserInfo, Unit> callback) {
        onChatClick = callback;
    }

    public final void setOnVoiceClick(Function1<? super UserInfo, Unit> callback) {
        onVoiceClick = callback;
    }

    public final void setOnSayHiClick(Function1<? super UserInfo, Unit> callback) {
        onSayHiClick = callback;
    }

    public final Function1<UserInfo, Unit> getOnItemClick() {
        // Unchecked cast from the wildcard field type so the handlers can pass a UserInfo straight
        // in.
        return (Function1<UserInfo, Unit>) onItemClick;
    }

    public final Function1<UserInfo, Unit> getOnChatClick() {
        return (Function1<UserInfo, Unit>) onChatClick;
    }

    public final Function1<UserInfo, Unit> getOnVoiceClick() {
        return (Function1<UserInfo, Unit>) onVoiceClick;
    }

    public final Function1<UserInfo, Unit> getOnSayHiClick() {
        return (Function1<UserInfo, Unit>) onSayHiClick;
    }

    /** Adds a user row: the match row model it builds. */
    private void add(MatchItemModel row) {
        add(row.build());
    }

    @Override
    public void buildModels(List<UserInfo> list, Long currentUserId, Boolean isVip) {
        // A null user id becomes 0, so no row counts as self unless some user's id is 0; a null
        // VIP flag counts as false, which hides coin icons and calling state on every row.
        long uid = currentUserId != null ? currentUserId : 0L;
        boolean showVip = isVip != null ? isVip : false;
        // Defaults are worked out first; a null list then returns before any row is added, leaving
        // the list empty.
        if (list == null) return;
        final WantChatController controller = this;
        int index = 0;
        for (Object indexedItem : list) {
            int nextIndex = index + 1;
            // Index overflow guard of an indexed iteration
            if (index < 0) {
                AppUtilsKt.throwIndexOverflow();
                throw null;
            }
            UserInfo user = (UserInfo) indexedItem;
            MatchItemModel model = new MatchItemModel();
            // The list position is the model id, so the first user gets id 0 and reordering the
            // list changes each row's id.
            model.id(new Number[]{index});
            // onMutation precedes each field write, Epoxy's check that a model is not changed once
            // added; keep that pairing when adding fields.
            model.onMutation();
            model.userId = user.userId;
            String avatarUrl = user.avatarUrl != null ? user.avatarUrl : "";
            model.onMutation();
            model.avatarUrl = avatarUrl;
            // The shown name comes from getCommentOrNickname, with null turned into an empty
            // string below.
            String nickname = user.getCommentOrNickname();
            if (nickname == null) nickname = "";
            model.onMutation();
            model.nickname = nickname;
            model.onMutation();
            model.humanAuth = user.isHumanAuth;
            model.onMutation();
            model.nameAuth = user.isNameAuth;
            // Only sex value 1 counts as male; any other value, unknown ones included, gives
            // false.
            boolean male = user.sex == 1;
            model.onMutation();
            model.male = male;
            String infoSummary = AppUtilsKt.buildUserInfoSummary(user);
            model.onMutation();
            model.infoSummary = infoSummary;
            // The connection state goes into two fields, once negated and once as is, so the row
            // can key views off either.
            boolean notConnected = !user.isConnected();
            model.onMutation();
            model.notConnected = notConnected;
            boolean connected = user.isConnected();
            model.onMutation();
            model.connected = connected;
            String slogan = user.slogan != null ? user.slogan : "";
            model.onMutation();
            model.slogan = slogan;
            model.onMutation();
            model.isVip = user.isVip;
            model.onMutation();
            model.isOnline = user.online;
            model.onMutation();
            model.voiceSloganTime = user.voiceSloganTime;
            // Compared with uid, so with uid 42 only the user whose userId is 42 is marked as
            // self.
            boolean isSelf = user.userId == uid;
            model.onMutation();
            model.isSelf = isSelf;
            // Coin icon and calling state each need both the user's own flag and showVip; with
            // showVip false both stay off.
            boolean showCoinIcon = user.showCoinIcon && showVip;
            model.onMutation();
            model.showCoinIcon = showCoinIcon;
            boolean isCalling = user.isCalling && showVip;
            model.onMutation();
            model.isCalling = isCalling;
            // Each handler captures this row's user, so a tap reports the user of that row, not of
            // the row built last.
            ChatClickHandler chatClickHandler = new ChatClickHandler(index, user, controller, uid, showVip);
            model.onMutation();
            model.onChatClick = chatClickHandler;
            SayHiClickHandler sayHiClickHandler = new SayHiClickHandler(index, user, controller, uid, showVip);
            model.onMutation();
            model.onSayHiClick = sayHiClickHandler;
            ItemClickHandler itemClickHandler = new ItemClickHandler(index, user, controller, uid, showVip);
            model.onMutation();
            model.onItemClick = itemClickHandler;
            VoiceClickHandler voiceClickHandler = new VoiceClickHandler(index, user, controller, uid, showVip);
            model.onMutation();
            model.onVoiceClick = voiceClickHandler;
            add(model);
            index = nextIndex;
        }
    }
}
