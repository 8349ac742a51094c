/*
 * Runs when a dimmed friend-list item is clicked and invokes the controller's dim-item listener
 * with no arguments.
 */
package com.alreria.android.pages.me.relationship;

import app.model.UserInfo;

import kotlin.Unit;
import l0.t.c.a;
import l0.t.d.k;

public final class FriendListDimItemClickAction extends k implements a {
   public final UserInfo userInfo;
   public final FriendListController controller;

   @Override
   public Object b() {
      // The listener is looked up on every click, so a later assignment takes effect; a null
      // listener makes the click a no-op.
      a<Unit> listener = this.controller.getOnDimItemClick();
      if (listener != null) {
         listener.b();
      }

      return Unit.INSTANCE;
   }

   public FriendListDimItemClickAction(int index, UserInfo userInfo, FriendListController controller) {
      super(0);
      this.userInfo = userInfo;
      this.controller = controller;
   }
}
