/*
 * Two-argument callback bound to a MyUserPage: given a FeedItem and its VideoInfo, it asks the
 * page's router to open "videoPlay" with the video URL passed under "video_url". The feed item is
 * only checked for null and otherwise unused.
 */
package app.profile.edit;

import app.chat.message.MessageUtilsKt;
import app.discover.feed.FeedItem;
import app.model.VideoInfo;
import app.router.Router;
import app.util.AppUtilsKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoPlayHandler extends Lambda implements l0.t.c.p {
   public final MyUserPage page;

   public VideoPlayHandler(MyUserPage page) {
      super(2);
      this.page = page;
   }

   @Override
   public Object y(Object feedsModel, Object videoInfoObject) {
      FeedItem feedItem = (FeedItem)feedsModel;
      VideoInfo videoInfo = (VideoInfo)videoInfoObject;
      Intrinsics.checkNotNullParameter(feedItem, "feedsModel");
      Intrinsics.checkNotNullParameter(videoInfo, "videoInfo");
      Router router = MyUserPage.getPresenter(this.page);
      String videoUrl = videoInfo.videoUrl;
      // A null URL becomes "", so the map always gets a String value.
      String url = videoUrl == null ? "" : videoUrl;
      MessageUtilsKt.navigateTo(router, "videoPlay", AppUtilsKt.pairToMap(new Pair<>("video_url", url)));
      return Unit.INSTANCE;
   }
}
