/*
 * Turns a list of users into Epoxy models for a friend list, in either a full or a dimmed form.
 * Epoxy calls the Object overload of buildModels with three data values, and the typed overload
 * adds one model per user in list order. Each full model gets four click actions and each dimmed
 * model gets one. Every action keeps a reference back to this controller and reads the matching
 * listener field only when it is clicked. The listeners are plain mutable fields, so they can be
 * assigned before or after the models are built.
 */
package com.alreria.android.pages.me.relationship;

import com.airbnb.epoxy.Typed3EpoxyController;

import app.me.relationship.FriendListDimItemModel;
import app.me.relationship.FriendListItemModel;
import app.model.PhotoInfo;
import app.model.UserInfo;
import app.util.AppUtilsKt;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import l0.t.c.a;
import l0.t.c.l;

/**
 * The three data values are the user list, the mode flag and the current user id, in the order the
 * Object overload casts them.
 */
public final class FriendListController extends Typed3EpoxyController {
   /**
    * Listeners for the buttons and rows of full items; each receives the clicked user. Any of them
    * may be left null, and the matching action then ignores the click.
    */
   public l<? super UserInfo, Unit> onVoiceClick;
   public l<? super UserInfo, Unit> onChatClick;
   public l<? super UserInfo, Unit> onSayHiClick;
   public l<? super UserInfo, Unit> onItemClick;
   /**
    * This listener takes no user, because FriendListDimItemClickAction invokes it without
    * arguments.
    */
   public a<Unit> onDimItemClick;

   /**
    * The getters cast the stored wildcard type to a plain UserInfo type with an unchecked cast, so
    * the click actions can pass their UserInfo directly.
    */
   public final l<UserInfo, Unit> getOnVoiceClick() {
      return (l<UserInfo, Unit>) onVoiceClick;
   }

   public final void setOnVoiceClick(l<? super UserInfo, Unit> onVoiceClick) {
      this.onVoiceClick = onVoiceClick;
   }

   public final l<UserInfo, Unit> getOnChatClick() {
      return (l<UserInfo, Unit>) onChatClick;
   }

   public final void setOnChatClick(l<? super UserInfo, Unit> onChatClick) {
      this.onChatClick = onChatClick;
   }

   public final l<UserInfo, Unit> getOnSayHiClick() {
      return (l<UserInfo, Unit>) onSayHiClick;
   }

   public final void setOnSayHiClick(l<? super UserInfo, Unit> onSayHiClick) {
      this.onSayHiClick = onSayHiClick;
   }

   public final l<UserInfo, Unit> getOnItemClick() {
      return (l<UserInfo, Unit>) onItemClick;
   }

   public final void setOnItemClick(l<? super UserInfo, Unit> onItemClick) {
      this.onItemClick = onItemClick;
   }

   public final a<Unit> getOnDimItemClick() {
      return this.onDimItemClick;
   }

   public final void setOnDimItemClick(a<Unit> onDimItemClick) {
      this.onDimItemClick = onDimItemClick;
   }

   /**
    * Casts the three data values and delegates. A null mode flag throws a NullPointerException on
    * unboxing, and a value of the wrong type fails its cast.
    */
   @Override
   public void buildModels(Object friendList, Object isNormalMode, Object currentUserId) {
      buildModels((List) friendList, ((Boolean) isNormalMode).booleanValue(), (Long) currentUserId);
   }

   // Normal mode builds full friend items; otherwise dimmed preview items are built.
   public void buildModels(List<UserInfo> friendList, boolean isNormalMode, Long currentUserId) {
      if (isNormalMode) {
         // A null list builds no models, the same as an empty list.
         if (friendList != null) {
            Iterator<UserInfo> iterator = friendList.iterator();
            int index = 0;

            while(iterator.hasNext()) {
               UserInfo it = iterator.next();
               int nextIndex = index + 1;
               // index only goes negative after the int counter wraps past Integer.MAX_VALUE
               // items. The helper reports that case, and throw null stops the loop even if the
               // helper returns.
               if (index < 0) {
                  AppUtilsKt.throwIndexOverflow();
                  throw null;
               }

               // Each field write below comes after onMutation(), which Epoxy uses to reject
               // changes to a model that has already been added. All fields must therefore be set
               // before add(model).
               FriendListItemModel model = new FriendListItemModel();
               model.setNumbers(new Number[]{index});
               long userId = it.userId;
               model.onMutation();
               model.userId = userId;
               String avatarUrl = it.avatarUrl;
               // Null text from the user becomes an empty string, so the model never holds null
               // here. Nickname and slogan get the same treatment.
               if (avatarUrl == null) {
                  avatarUrl = "";
               }

               model.onMutation();
               model.avatarUrl = avatarUrl;
               String nickname = it.getCommentOrNickname();
               if (nickname == null) {
                  nickname = "";
               }

               model.onMutation();
               model.nickname = nickname;
               boolean humanAuth = it.isHumanAuth;
               model.onMutation();
               model.humanAuth = humanAuth;
               // Only the sex value 1 marks a user as male; for example, 0 and 2 both give false.
               boolean male = it.sex == 1;
               model.onMutation();
               model.male = male;
               String summary = AppUtilsKt.buildUserInfoSummary(it);
               model.onMutation();
               model.summary = summary;
               // notConnected and connected are set as complements from isConnected(), one of them
               // negated.
               boolean notConnected = !it.isConnected();
               model.onMutation();
               model.notConnected = notConnected;
               boolean connected = it.isConnected();
               model.onMutation();
               model.connected = connected;
               String slogan = it.slogan;
               if (slogan == null) {
                  slogan = "";
               }

               model.onMutation();
               model.slogan = slogan;
               boolean vip = it.isVip;
               model.onMutation();
               model.vip = vip;
               boolean online = it.online;
               model.onMutation();
               model.online = online;
               int voiceSloganTime = it.voiceSloganTime;
               model.onMutation();
               model.voiceSloganTime = voiceSloganTime;
               long itemUserId = it.userId;
               // This is true only when an id is given and it equals this user's id. For example,
               // currentUserId 42 with userId 42 gives true, and a null currentUserId makes every
               // item false.
               boolean isCurrent = currentUserId != null && itemUserId == currentUserId.longValue();
               model.onMutation();
               model.current = isCurrent;
               // Each action holds this user and this controller. When clicked, it looks up the
               // matching listener on the controller and passes the user to it.
               FriendListChatClickAction chatClick = new FriendListChatClickAction(index, it, this, currentUserId);
               model.onMutation();
               model.chatClick = chatClick;
               FriendListSayHiClickAction sayHiClick = new FriendListSayHiClickAction(index, it, this, currentUserId);
               model.onMutation();
               model.sayHiClick = sayHiClick;
               FriendListItemClickAction itemClick = new FriendListItemClickAction(index, it, this, currentUserId);
               model.onMutation();
               model.itemClick = itemClick;
               FriendListVoiceClickAction voiceClick = new FriendListVoiceClickAction(index, it, this, currentUserId);
               model.onMutation();
               model.voiceClick = voiceClick;
               // Models are added in iteration order, so the list order on screen follows the
               // input list.
               this.add(model);
               index = nextIndex;
            }
         }
      } else if (friendList != null) {
         Iterator<UserInfo> iterator = friendList.iterator();
         int index = 0;

         while(iterator.hasNext()) {
            UserInfo it = iterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
               AppUtilsKt.throwIndexOverflow();
               throw null;
            }

            FriendListDimItemModel model = new FriendListDimItemModel();
            model.setNumbers(new Number[]{index});
            String avatarUrl = it.avatarUrl;
            if (avatarUrl == null) {
               avatarUrl = "";
            }

            model.onMutation();
            model.avatarUrl = avatarUrl;
            String nickname = it.getCommentOrNickname();
            if (nickname == null) {
               nickname = "";
            }

            model.onMutation();
            model.nickname = nickname;
            boolean male = it.sex == 1;
            model.onMutation();
            model.male = male;
            boolean humanAuth = it.isHumanAuth;
            model.onMutation();
            model.humanAuth = humanAuth;
            String summary = AppUtilsKt.buildUserInfoSummary(it);
            model.onMutation();
            model.summary = summary;
            boolean notConnected = !it.isConnected();
            model.onMutation();
            model.notConnected = notConnected;
            boolean connected = it.isConnected();
            model.onMutation();
            model.connected = connected;
            String slogan = it.slogan;
            if (slogan == null) {
               slogan = "";
            }

            model.onMutation();
            model.slogan = slogan;
            // The photo list is not defaulted, so a null list reaches the model as null, unlike
            // the text fields.
            List<PhotoInfo> photoList = it.photoList;
            model.onMutation();
            model.photoList = photoList;
            // Distance appears only on dimmed items and falls back to an empty string when null.
            String distance = it.distance;
            if (distance == null) {
               distance = "";
            }

            model.onMutation();
            model.distance = distance;
            int voiceSloganTime = it.voiceSloganTime;
            model.onMutation();
            model.voiceSloganTime = voiceSloganTime;
            boolean vip = it.isVip;
            model.onMutation();
            model.vip = vip;
            boolean online = it.online;
            model.onMutation();
            model.online = online;
            // The only action on a dimmed item invokes onDimItemClick without passing the user it
            // holds.
            FriendListDimItemClickAction click = new FriendListDimItemClickAction(index, it, this);
            model.onMutation();
            model.click = click;
            this.add(model);
            index = nextIndex;
         }
      }

   }
}
