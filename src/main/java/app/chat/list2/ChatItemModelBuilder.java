/*
 * Chainable setter contract for a chat row: every method returns the builder so calls can be
 * strung together, and ChatItemEpoxyModel returns itself from each one. setOnClick is the only
 * setter whose callback takes an argument, a Function1 receiving a View; the other two callbacks
 * take none.
 */
package app.chat.list2;

import android.view.View;

import kotlin.Unit;
import l0.t.c.l;

public abstract interface ChatItemModelBuilder {
  public abstract ChatItemModelBuilder setOnCallClick(kotlin.jvm.functions.Function0<Unit> p1);

  public abstract ChatItemModelBuilder setHasCoins(boolean p1);

  public abstract ChatItemModelBuilder setName(String p1);

  public abstract ChatItemModelBuilder setTime(Long p1);

  public abstract ChatItemModelBuilder setOnClick(kotlin.jvm.functions.Function1<? super View, Unit> p1);

  public abstract ChatItemModelBuilder setVip(boolean p1);

  public abstract ChatItemModelBuilder setImageUrl(String p1);

  public abstract ChatItemModelBuilder setId(long p1);

  public abstract ChatItemModelBuilder setTop(boolean p1);

  public abstract ChatItemModelBuilder setUnreadCount(Long p1);

  public abstract ChatItemModelBuilder setMessage(String p1);

  public abstract ChatItemModelBuilder setOnlineStatus(boolean p1);

  public abstract ChatItemModelBuilder setOnLongClick(kotlin.jvm.functions.Function0<Unit> p1);
}
