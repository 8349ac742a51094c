/*
 * Builds one PartyMemberModel row per UserInfo, filling in name, avatar, sex, age, VIP and
 * connection state, plus the same isSelf flag on every row. Each row gets five zero-argument
 * actions that capture the user and this controller. On a tap, each action fetches its matching
 * listener from here and passes it the user, so listeners can be set after the build, and an unset
 * one makes the tap a no-op.
 */
package com.alreria.android.pages.session.party.member;

import com.airbnb.epoxy.Typed2EpoxyController;

import app.shared.core.pages.session.party.member.PartyMemberModel;
import app.util.AppUtilsKt;
import app.model.UserInfo;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PartyMemberListController extends Typed2EpoxyController<List<UserInfo>, Boolean> {
    /**
     * Listeners fired by the row actions with the tapped member; each may be null.
     */
    public Function1<? super UserInfo, Unit> onAvatarClick;
    public Function1<? super UserInfo, Unit> onGoChatClick;
    public Function1<? super UserInfo, Unit> onItemClick;
    public Function1<? super UserInfo, Unit> onSayHiClick;
    public Function1<? super UserInfo, Unit> onSendGiftClick;

    /**
     * Read by the actions at click time; the cast only narrows the wildcard type.
     */
    public final Function1<UserInfo, Unit> getOnAvatarClick() {
        return (Function1<UserInfo, Unit>) this.onAvatarClick;
    }

    public final Function1<UserInfo, Unit> getOnGoChatClick() {
        return (Function1<UserInfo, Unit>) this.onGoChatClick;
    }

    public final Function1<UserInfo, Unit> getOnItemClick() {
        return (Function1<UserInfo, Unit>) this.onItemClick;
    }

    public final Function1<UserInfo, Unit> getOnSayHiClick() {
        return (Function1<UserInfo, Unit>) this.onSayHiClick;
    }

    public final Function1<UserInfo, Unit> getOnSendGiftClick() {
        return (Function1<UserInfo, Unit>) this.onSendGiftClick;
    }

    public final void setOnAvatarClick(Function1<? super UserInfo, Unit> onAvatarClick) {
        this.onAvatarClick = onAvatarClick;
    }

    public final void setOnGoChatClick(Function1<? super UserInfo, Unit> onGoChatClick) {
        this.onGoChatClick = onGoChatClick;
    }

    public final void setOnItemClick(Function1<? super UserInfo, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    public final void setOnSayHiClick(Function1<? super UserInfo, Unit> onSayHiClick) {
        this.onSayHiClick = onSayHiClick;
    }

    public final void setOnSendGiftClick(Function1<? super UserInfo, Unit> onSendGiftClick) {
        this.onSendGiftClick = onSendGiftClick;
    }

    @Override // com.airbnb.epoxy.Typed2EpoxyController
    public void buildModels(List<UserInfo> list, Boolean isSelf) {
        // Epoxy passes the flag boxed; a null Boolean here throws NullPointerException on
        // unboxing.
        buildModels(list, isSelf.booleanValue());
    }

    public void buildModels(List<UserInfo> list, boolean isSelf) {
        if (list != null) {
            Iterator<UserInfo> it = list.iterator();
            int i = 0;
            while (it.hasNext()) {
                UserInfo next = it.next();
                int nextIndex = i + 1;
                // Negative only after the counter overflows int, which aborts the build rather
                // than emitting a negative id.
                if (i >= 0) {
                    UserInfo user = next;
                    PartyMemberModel partyMemberModel = new PartyMemberModel();
                    // Ids are based on position: the first member is 0, the fifth is 4.
                    partyMemberModel.setIds(Integer.valueOf(i));
                    String commentOrNickname = user.getCommentOrNickname();
                    // A missing name shows as empty text rather than null.
                    if (commentOrNickname == null) {
                        commentOrNickname = "";
                    }
                    // The fields are written before add, while no controller holds the model yet.
                    partyMemberModel.name = commentOrNickname;
                    String avatarUrl = user.avatarUrl;
                    // A null avatar URL becomes an empty string as well.
                    String avatar = avatarUrl != null ? avatarUrl : "";
                    partyMemberModel.avatarUrl = avatar;
                    // Only sex code 1 counts as male; 0, 2 or any other value sets false.
                    boolean isMale = user.sex == 1;
                    partyMemberModel.isMale = isMale;
                    int age = user.age;
                    partyMemberModel.age = age;
                    boolean isVip = user.isVip;
                    partyMemberModel.isVip = isVip;
                    // isSelf comes from the build call, not from the user, so it is identical
                    // across all rows of one build.
                    partyMemberModel.isSelf = isSelf;
                    boolean isConnected = user.isConnected();
                    partyMemberModel.isConnected = isConnected;
                    // Each action is a new object bound to this user, so a tap reports the member
                    // of its own row.
                    SayHiAction action = new SayHiAction(i, user, this, isSelf);
                    partyMemberModel.onSayHiClick = action;
                    GoChatAction action2 = new GoChatAction(i, user, this, isSelf);
                    partyMemberModel.onGoChatClick = action2;
                    SendGiftAction action3 = new SendGiftAction(i, user, this, isSelf);
                    partyMemberModel.onSendGiftClick = action3;
                    AvatarClickAction action4 = new AvatarClickAction(i, user, this, isSelf);
                    partyMemberModel.onAvatarClick = action4;
                    ItemClickAction action5 = new ItemClickAction(i, user, this, isSelf);
                    partyMemberModel.onItemClick = action5;
                    add(partyMemberModel);
                    i = nextIndex;
                } else {
                    AppUtilsKt.throwIndexOverflow();
                    throw null;
                }
            }
        }
    }
}
