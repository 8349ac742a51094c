/*
 * Two-argument callback for a feed's thumb-up: y casts its arguments to a FeedItem and a Boolean
 * and passes the item's id and that flag to thumbUp on the given MyUserPage's user view model.
 */
package app.profile.edit;

import app.discover.feed.FeedItem;
import app.util.AppUtilsKt;

import l0.t.d.j;

public final class FeedsUpdateHandler extends l0.t.d.k implements l0.t.c.p {
  public final MyUserPage page;

  @Override
  public Object y(Object feedValue, Object flagValue) {
    FeedItem feedsModel = (FeedItem) feedValue;
    boolean booleanValue = ((Boolean) flagValue).booleanValue();
    j.e(feedsModel, "feedsModel");
    MyUserPage.userViewModelOf(this.page).thumbUp(feedsModel.id, booleanValue);
    return kotlin.Unit.INSTANCE;
  }

  public FeedsUpdateHandler(MyUserPage $receiver) {
    super(2);
    this.page = $receiver;
  }
}
