/*
 * One-argument callback that casts its value to a NamedFeedItem, hands it to the page's
 * onGalleryChanged and returns Unit.
 */
package app.profile.edit;

import app.discover.feed.NamedFeedItem;

import l0.t.d.j;

public final class ProfileInfoCallback extends l0.t.d.k implements l0.t.c.l {
  public final ProfileEditPage page;

  @Override
  public Object i(Object value) {
    NamedFeedItem item = (NamedFeedItem) value;
    j.e(item, "$receiver");
    this.page.onGalleryChanged(item);
    return kotlin.Unit.INSTANCE;
  }

  public ProfileInfoCallback(ProfileEditPage $receiver) {
    super(1);
    this.page = $receiver;
  }
}
