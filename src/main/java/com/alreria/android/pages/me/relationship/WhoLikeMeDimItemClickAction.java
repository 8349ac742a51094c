/*
 * Runs when a dimmed who-likes-me card is clicked and passes the user it was built with to the
 * controller's dim-item listener.
 */
package com.alreria.android.pages.me.relationship;

import app.model.UserInfo;

import kotlin.Unit;
import l0.t.c.a;
import l0.t.c.l;
import l0.t.d.k;

public final class WhoLikeMeDimItemClickAction extends k implements a {
   public final UserInfo userInfo;
   public final WhoLikeMeController controller;

   @Override
   public Object b() {
      // The listener is read on each click, so one assigned later still applies; a null listener
      // makes the click a no-op.
      l<UserInfo, Unit> listener = this.controller.getOnDimItemClick();
      if (listener != null) {
         listener.i(this.userInfo);
      }

      return Unit.INSTANCE;
   }

   public WhoLikeMeDimItemClickAction(int index, UserInfo userInfo, WhoLikeMeController controller, boolean isVipUser) {
      super(0);
      this.userInfo = userInfo;
      this.controller = controller;
   }
}
