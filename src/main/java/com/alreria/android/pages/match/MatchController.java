package com.alreria.android.pages.match;

import com.airbnb.epoxy.Typed3EpoxyController;

import app.model.PhotoInfo;
import app.model.UserInfo;

import app.main.ui.page.match.item.MatchItemModel;
import app.main.ui.page.match.item.MatchTagItemModel;
import app.util.AppUtilsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import l0.o.j;
import l0.t.c.l;

/**
 * Builds one row per user for the match list from the users, the current user's id and a showCoin
 * switch. A null user list builds no rows.
 */
public class MatchController extends Typed3EpoxyController<List<UserInfo>, Long, Boolean> {

    /**
     * These stay null until set. Click actions read them at click time, so a listener set after
     * the models are built still fires.
     */
    public l<? super UserInfo, Unit> onItemClick;
    public l<? super UserInfo, Unit> onChatClick;
    public l<? super UserInfo, Unit> onSayHiClick;
    public l<? super UserInfo, Unit> onVoiceClick;


    /**
     * Rows are keyed by list position, not user id, so reordering the same users changes their ids
     * and they are rebound.
     */
    public void buildModels(List<UserInfo> userInfo, Long currentUserId, Boolean showCoin) {
        int index = 0;
        // A null showCoin counts as false, which forces the new-user and call flags below to
        // false.
        boolean showCoinIcon = showCoin != null && showCoin;
        if (userInfo != null) {
            for (Object item : userInfo) {
                int position = index++;
                // Reached only when the counter wraps past Integer.MAX_VALUE. The throw keeps the
                // loop from going on with a negative id even if the call returns.
                if (position < 0) {
                    AppUtilsKt.throwIndexOverflow();
                    throw null;
                }
                UserInfo user = (UserInfo) item;
                // users without photos get the plain item, the others the item with photo tags
                int withPhotos = 0;
                // A non-null but empty photo list also takes the plain branch, so the tag branch
                // always has at least one photo.
                if (user.photos != null && !user.photos.isEmpty()) withPhotos = 1;
                if (withPhotos == 0) {
                    MatchItemModel model = new MatchItemModel();
                    model.id(new Number[]{position});
                    long id = user.id;
                    // onMutation comes before every assignment so Epoxy can reject changes to a
                    // model already added. Set all fields before add(model).
                    model.onMutation();
                    model.userId = id;
                    String avatarUrl = user.avatarUrl;
                    if(avatarUrl == null){
                        avatarUrl = "";
                    }
                    model.onMutation();
                    model.avatarUrl = avatarUrl;
                    String userName = user.getDisplayName();
                    if(userName == null){
                        userName = "";
                    }
                    model.onMutation();
                    model.userName = userName;
                    boolean humanAuth = user.humanAuth;
                    model.onMutation();
                    model.humanAuth = humanAuth;
                    boolean nameAuth = user.nameAuth;
                    model.onMutation();
                    model.nameAuth = nameAuth;
                    // Only gender 1 sets female. Every other value gives false.
                    boolean female = user.gender == 1;
                    model.onMutation();
                    model.female = female;
                    String desc = AppUtilsKt.getUserDesc(user);
                    model.onMutation();
                    model.desc = desc;
                    // showSayHi and showVoice are complements, so each row shows exactly one of
                    // the two buttons.
                    boolean showSayHi = !user.isVoiceEnabled();
                    model.onMutation();
                    model.showSayHi = showSayHi;
                    boolean showVoice = user.isVoiceEnabled();
                    model.onMutation();
                    model.showVoice = showVoice;

                    String slogan =  user.slogan;
                    if(slogan == null){
                        slogan = "";
                    }
                    model.onMutation();
                    model.slogan = slogan;
                    boolean vip = user.vip;
                    model.onMutation();
                    model.vip = vip;
                    boolean online = user.online;
                    model.onMutation();
                    model.online = online;
                    int label = user.label;
                    model.onMutation();
                    model.label = label;
                    long itemUserId = user.id;
                    // Comparing the long with the Long unboxes it, so this compares values. A null
                    // current id never matches.
                    boolean self = (currentUserId != null && itemUserId == currentUserId);
                    model.onMutation();
                    model.self = self;
                    // Both coin-gated flags are false whenever showCoinIcon is false, whatever the
                    // user data says.
                    boolean isNewUserBean = user.newUser && showCoinIcon;
                    model.onMutation();
                    model.mIsNewUser = isNewUserBean;

                    boolean isEnableCall = user.enableCall && showCoinIcon;
                    model.onMutation();
                    model.enableCall = isEnableCall;

                    // Each action holds this row's user, so a click reports the user the row was
                    // built from.
                    PlainChatClickAction plainChatClickAction = new PlainChatClickAction(position, user, this,currentUserId,showCoinIcon);
                    model.onMutation();
                    model.chatClickAction = plainChatClickAction;

                    PlainSayHiClickAction plainSayHiClickAction = new PlainSayHiClickAction(position, user, this,currentUserId,showCoinIcon);
                    model.onMutation();
                    model.sayHiClickAction = plainSayHiClickAction;


                    PlainItemClickAction plainItemClickAction = new PlainItemClickAction(position, user, this,currentUserId,showCoinIcon);
                    model.onMutation();
                    model.listener = plainItemClickAction;


                    PlainVoiceClickAction plainVoiceClickAction = new PlainVoiceClickAction(position, user, this,currentUserId,showCoinIcon);
                    model.onMutation();
                    model.voiceClickAction = plainVoiceClickAction;

                    // From here the model belongs to Epoxy and must not be changed.
                    add(model);
                } else {
                    MatchTagItemModel model = new MatchTagItemModel();
                    // Same position id as the plain branch. A user moving between branches keeps
                    // the id but gets a different model class.
                    model.id(new Number[]{position});
                    long id = user.id;
                    model.onMutation();
                    model.userId = id;
                    String avatarUrl = user.avatarUrl;
                    if(avatarUrl == null){
                        avatarUrl = "";
                    }
                    model.onMutation();
                    model.avatarUrl = avatarUrl;
                    String userName = user.getDisplayName();
                    if(userName == null){
                        userName = "";
                    }
                    model.onMutation();
                    model.userName = userName;
                    boolean humanAuth = user.humanAuth;
                    model.onMutation();
                    model.humanAuth = humanAuth;
                    boolean nameAuth = user.nameAuth;
                    model.onMutation();
                    model.nameAuth = nameAuth;
                    boolean female = user.gender == 1;
                    model.onMutation();
                    model.female = female;
                    String desc = AppUtilsKt.getUserDesc(user);
                    model.onMutation();
                    model.desc = desc;
                    boolean showSayHi = !user.isVoiceEnabled();
                    model.onMutation();
                    model.showSayHi = showSayHi;
                    boolean showVoice = user.isVoiceEnabled();
                    model.onMutation();
                    model.showVoice = showVoice;
                    String slogan =  user.slogan;
                    if(slogan == null){
                        slogan = "";
                    }
                    model.onMutation();
                    model.slogan = slogan;
                    boolean vip = user.vip;
                    model.onMutation();
                    model.vip = vip;
                    boolean online = user.online;
                    model.onMutation();
                    model.online = online;
                    int label = user.label;
                    model.onMutation();
                    model.label = label;
                    long itemUserId = user.id;
                    boolean self = (currentUserId != null && itemUserId == currentUserId);
                    model.onMutation();
                    model.self = self;
                    Iterable photos = user.photos;
                    List arrayList;
                    if (photos != null) {
                        // Collects one url per photo, in the photos' order. A photo with a null
                        // url adds null.
                        Collection urls = new ArrayList(AppUtilsKt.collectionSizeOrDefault(photos, 10));
                        arrayList = (List<String>) urls;
                        for (Object photoItem : photos) {
                            PhotoInfo photoInfo = (PhotoInfo) photoItem;
                            urls.add(photoInfo.url);
                        }
                    }else{
                        arrayList=j.a_4;
                    }
                    model.onMutation();
                    model.images = arrayList;
                    boolean isNewUserBean = user.newUser && showCoinIcon;
                    model.onMutation();
                    model.mIsNewUser = isNewUserBean;

                    boolean isEnableCall = user.enableCall && showCoinIcon;
                    model.onMutation();
                    model.enableCall = isEnableCall;

                    ChatClickAction chatClickAction = new ChatClickAction(position, user, this,currentUserId,showCoinIcon);
                    model.onMutation();
                    model.chatClickAction = chatClickAction;
                    SayHiClickAction sayHiClickAction = new SayHiClickAction(position, user, this,currentUserId,showCoinIcon);
                    model.onMutation();
                    model.sayHiClickAction = sayHiClickAction;
                    ItemClickAction itemClickAction = new ItemClickAction(position, user, this,currentUserId,showCoinIcon);
                    model.onMutation();
                    model.listener = itemClickAction;
                    VoiceClickAction voiceClickAction = new VoiceClickAction(position, user, this,currentUserId,showCoinIcon);
                    model.onMutation();
                    model.voiceClickAction = voiceClickAction;

                    add(model);
                }
            }
        }
    }

    /**
     * The getters return the listener exactly as it was set, including null.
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
