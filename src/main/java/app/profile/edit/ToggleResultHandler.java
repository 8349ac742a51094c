package app.profile.edit;

import app.discover.feed.FeedItem;
import app.user.detail.ChangeToSayStatusCoroutine;
import app.user.detail.TimeLineViewModel;
import app.util.AppUtilsKt;

import l0.g;

public final class ToggleResultHandler extends l0.t.d.k implements l0.t.c.l {
  public final FeedGalleryFunction galleryFunction;
  public final FeedItem model;

  @Override
  public Object i(Object o) {
    invoke((g) o);
    return l0.n.a;
  }

  /**
   * A null status is ignored. The first value of the pair sets the like state for model.id. When
   * the second value is true, it also launches a status change in the timeline view model's scope.
   */
  public final void invoke(g status) {

    if (status != null) {
      boolean addLike = ((Boolean) status.a_4).booleanValue();
      boolean updateUserStatus = ((Boolean) status.b).booleanValue();
      MyUserPage.userViewModelOf(galleryFunction.page).updateLikeState(this.model.id, addLike);
      if (updateUserStatus) {
        TimeLineViewModel timeLineViewModel = galleryFunction.page.getTimeLineViewModel();
        AppUtilsKt.launchInScope(c0.b.k.l.e_2.b0(timeLineViewModel), null, null,
            new ChangeToSayStatusCoroutine(timeLineViewModel, null), 3, null);
      }

    }
  }

  public ToggleResultHandler(FeedGalleryFunction galleryFunction, FeedItem model) {
    super(1);
    this.galleryFunction = galleryFunction;
    this.model = model;
  }
}
