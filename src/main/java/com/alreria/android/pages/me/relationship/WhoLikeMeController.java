/*
 * Builds one Epoxy model per user in a who-likes-me list, and the viewer's VIP flag decides
 * whether each card is dimmed. Epoxy calls the Object overload of buildModels with the list and
 * the flag, and that overload casts them and hands off to the typed version. Every model receives
 * all four click actions whatever the flag. Each action holds its user and this controller and
 * reads the matching listener field when clicked, so a listener that was never set makes that
 * click do nothing.
 */
package com.alreria.android.pages.me.relationship;

import com.airbnb.epoxy.Typed2EpoxyController;

import app.me.relationship.WhoLikeMeModel;
import app.model.UserInfo;
import app.util.AppUtilsKt;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import l0.t.c.l;

public class WhoLikeMeController extends Typed2EpoxyController {
   public l<? super UserInfo, Unit> onVoiceClick;
   public l<? super UserInfo, Unit> onChatClick;
   public l<? super UserInfo, Unit> onSayHiClick;
   public l<? super UserInfo, Unit> onItemClick;
   /**
    * Unlike the friend list, the dimmed-item listener here receives the clicked user.
    */
   public l<? super UserInfo, Unit> onDimItemClick;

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

   public final l<UserInfo, Unit> getOnDimItemClick() {
      return (l<UserInfo, Unit>)this.onDimItemClick;
   }

   public final void setOnDimItemClick(l<? super UserInfo, Unit> onDimItemClick) {
      this.onDimItemClick = onDimItemClick;
   }

   @Override
   public void buildModels(Object whoLikeMeList, Object isVipUser) {
      // A null VIP flag throws a NullPointerException on unboxing.
      buildModels((List) whoLikeMeList, ((Boolean) isVipUser).booleanValue());
   }

   public void buildModels(List<UserInfo> whoLikeMeList, final boolean isVipUser) {
      // A null or empty list adds no models.
      if (whoLikeMeList != null) {
         Iterator<UserInfo> iterator = whoLikeMeList.iterator();
         int index = 0;

         while(iterator.hasNext()) {
            UserInfo it = iterator.next();
            int nextIndex = index + 1;
            // This guards against the counter wrapping past Integer.MAX_VALUE; throw null keeps
            // the loop from continuing if the helper returns.
            if (index < 0) {
               AppUtilsKt.throwIndexOverflow();
               throw null;
            }

            // Fields are set after onMutation() and before add(model), because Epoxy rejects
            // changes to a model once it has been added.
            WhoLikeMeModel model = new WhoLikeMeModel();
            model.setNumbers(new Number[]{index});
            model.onMutation();
            // Viewers without VIP get dimmed images: an isVipUser of false gives a showDimImage of
            // true.
            model.showDimImage = !isVipUser;
            String avatarUrl = it.avatarUrl;
            // distance starts as the empty default and is replaced below only when the user has a
            // distance.
            String distance = "";
            if (avatarUrl == null) {
               avatarUrl = "";
            }

            model.onMutation();
            model.avatarUrl = avatarUrl;
            // The say-hi and chat flags are complements, both taken from isConnected().
            boolean notConnected = !it.isConnected();
            model.onMutation();
            model.showSayHiButton = notConnected;
            boolean connected = it.isConnected();
            model.onMutation();
            model.showChatButton = connected;
            String height = it.height;
            if (height == null) {
               height = "";
            }

            model.onMutation();
            model.heightText = height;
            // Age and sex are copied as raw ints, with no defaulting or mapping.
            int age = it.age;
            model.onMutation();
            model.age = age;
            int sex = it.sex;
            model.onMutation();
            model.sex = sex;
            String userDistance = it.distance;
            if (userDistance != null) {
               distance = userDistance;
            }

            model.onMutation();
            model.distanceText = distance;
            WhoLikeMeChatClickAction chatClick = new WhoLikeMeChatClickAction(index, it, this, isVipUser);
            model.onMutation();
            model.chatClickAction = chatClick;
            WhoLikeMeSayHiClickAction sayHiClick = new WhoLikeMeSayHiClickAction(index, it, this, isVipUser);
            model.onMutation();
            model.sayHiClickAction = sayHiClick;
            WhoLikeMeItemClickAction itemClick = new WhoLikeMeItemClickAction(index, it, this, isVipUser);
            model.onMutation();
            model.itemClickAction = itemClick;
            // This action is built for every item, even when isVipUser is true, and is stored as
            // vipItemClickAction.
            WhoLikeMeDimItemClickAction dimItemClick = new WhoLikeMeDimItemClickAction(index, it, this, isVipUser);
            model.onMutation();
            model.vipItemClickAction = dimItemClick;
            this.add(model);
            index = nextIndex;
         }
      }

   }
}
