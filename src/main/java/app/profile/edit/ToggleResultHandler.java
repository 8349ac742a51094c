/*
 * Applies the result of a like toggle from the feed gallery. A null pair is ignored; otherwise the
 * first Boolean goes with the item's id to updateLikeState on the host page's user view model, and
 * a true second Boolean also launches ChangeToSayStatusCoroutine for the host's TimeLineViewModel.
 */
package app.profile.edit;

import app.discover.feed.FeedItem;
import app.user.detail.ChangeToSayStatusCoroutine;
import app.user.detail.TimeLineViewModel;
import app.util.AppUtilsKt;

import kotlin.Pair;

public final class ToggleResultHandler extends l0.t.d.k implements l0.t.c.l {
  public final FeedGalleryFunction galleryFunction;
  public final FeedItem model;

  @Override
  public Object i(Object o) {
    invoke((Pair) o);
    return kotlin.Unit.INSTANCE;
  }

  public final void invoke(Pair status) {

    if (status != null) {
      boolean addLike = ((Boolean) status.getFirst()).booleanValue();
      boolean updateUserStatus = ((Boolean) status.getSecond()).booleanValue();
      MyUserPage.userViewModelOf(galleryFunction.host).updateLikeState(this.model.id, addLike);
      if (updateUserStatus) {
        TimeLineViewModel timeLineViewModel = galleryFunction.host.getUserViewModel();
        AppUtilsKt.launchInScope(c0.b.k.l.e_2.b0(timeLineViewModel),
            new ChangeToSayStatusCoroutine(timeLineViewModel, null));
      }

    }
  }

  public ToggleResultHandler(FeedGalleryFunction galleryFunction, FeedItem model) {
    super(1);
    this.galleryFunction = galleryFunction;
    this.model = model;
  }
}
