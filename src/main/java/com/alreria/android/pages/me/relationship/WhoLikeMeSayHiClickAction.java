/*
 * Runs when a who-likes-me say-hi button is clicked and passes the user it was built with to the
 * controller's say-hi listener.
 */
package com.alreria.android.pages.me.relationship;

import app.model.UserInfo;

import kotlin.Unit;
import l0.t.c.a;
import l0.t.c.l;
import l0.t.d.k;

public final class WhoLikeMeSayHiClickAction extends k implements a {
   public final UserInfo userInfo;
   public final WhoLikeMeController controller;

   @Override
   public Object b() {
      // The listener is looked up on each click, so setting it after the models are built still
      // works; a null listener ignores the click.
      l<UserInfo, Unit> listener = this.controller.getOnSayHiClick();
      if (listener != null) {
         listener.i(this.userInfo);
      }

      return Unit.INSTANCE;
   }

   public WhoLikeMeSayHiClickAction(int index, UserInfo userInfo, WhoLikeMeController controller, boolean isVipUser) {
      super(0);
      this.userInfo = userInfo;
      this.controller = controller;
   }
}
