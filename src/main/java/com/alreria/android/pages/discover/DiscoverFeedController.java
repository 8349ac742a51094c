/*
 * Turns two lists into Epoxy rows: a list of feed posts and a list of banner entries, a third
 * input being a Boolean. It adds an optional banner row first, then one row per post. Each post
 * gets a video row when it has video URLs and an image row otherwise. Each row's clicks go to
 * small action objects that hold this controller, the post and its author. On a click, an action
 * object reads the matching public handler field through its getter and calls the handler if it is
 * set. Handlers may be set before or after the data, and a null handler makes its click do
 * nothing.
 */
package com.alreria.android.pages.discover;

import com.airbnb.epoxy.Typed3EpoxyController;

import app.model.UserInfo;
import app.model.VideoInfo;

import app.discover.feed.DiscoverFeedModel;
import app.discover.feed.DiscoverFeedVideoModel2;
import app.discover.feed.FeedItem;
import app.discover.feed.FeedTopBannerEpoxyModel;

import app.login.LoginManager;
import app.util.AppUtilsKt;
import app.util.SpanDateUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * 功能描述：广场列表控制器
 */
public class DiscoverFeedController extends Typed3EpoxyController<List<FeedItem>, Boolean, List<app.util.FeedItem>> {

    /**
     * Handler fields read by the per-row action objects at click time. Each stays null until
     * assigned, and while null its click is a no-op. They are public, and their setters write the
     * same fields.
     */
    public Function2<? super FeedItem, ? super Integer, Unit> imageClick;
    public Function1<? super UserInfo, Unit> userAvatarClick;
    public Function1<? super FeedItem, Unit> onMoreActionClick;
    public Function2<? super FeedItem, ? super Boolean, Unit> thumbupClick;
    /**
     * onSayHiClick is reached by the say-hi button of both row kinds. onChatClick is reached by
     * the image row's chat button and by the video row's say-hi cancel button.
     */
    public Function1<? super UserInfo, Unit> onSayHiClick;
    public Function1<? super UserInfo, Unit> onChatClick;
    /**
     * VideoPlay calls this with the post and the clicked VideoInfo.
     */
    public Function2<? super FeedItem, ? super VideoInfo, Unit> onVideoClick;
    /**
     * Banner entries are app.util.FeedItem, a different type from the posts' FeedItem.
     */
    public Function1<? super app.util.FeedItem, Unit> onBannerClick;

    /**
     * Epoxy calls this with the three values given to setData. Rows appear in the order they are
     * added, so the banner, when present, sits above every post.
     */
    @Override
    public void buildModels(List<FeedItem> items, Boolean requestTriggered, List<app.util.FeedItem> banners) {
        // A null or empty banner list adds no banner row.
        if (banners != null && !banners.isEmpty()) {
            FeedTopBannerEpoxyModel epoxyModel = new FeedTopBannerEpoxyModel();
            // There is at most one banner row, so a constant id keeps it stable across rebuilds
            // when Epoxy diffs the rows.
            epoxyModel.id("banner");
            epoxyModel.items = banners;
            epoxyModel.onItemClick = item -> {
                // The handler is fetched when the banner is clicked, so one set after setData
                // still receives the entry.
                Function1<? super app.util.FeedItem, Unit> bannerClick = getOnBannerClick();
                if (bannerClick != null) {
                    bannerClick.invoke(item);
                }
                return Unit.INSTANCE;
            };
            add(epoxyModel);
        }
        // A null post list produces only the banner row, if there is one.
        if (items != null) {
            int idx = 0;
            for (FeedItem item : items) {
                // pos counts posts across both branches, so the third post gets 2 whether it
                // becomes a video row or an image row.
                int pos = idx++;
                // Each post must carry a userInfo, because its fields are read with no null check.
                UserInfo user = item.userInfo;
                long uid = user.userId;
                Long selfUid = LoginManager.getUid();
                // When LoginManager returns a null uid, no post counts as the viewer's own.
                // Otherwise the author id is compared with the unboxed uid.
                boolean isCurrentUser = selfUid != null && uid == selfUid;
                // Compares the author's sex with the viewer's gender from LoginManager. Together
                // with isCurrentUser, this drives the avatar and more-button flags below.
                boolean isSameGender = user.sex == LoginManager.getGender();

                // Only hasVideoUrls picks the branch. A post with both images and videos still
                // gets the video row, and its images list goes to setRawVideos.
                if (item.hasVideoUrls()) {
                    DiscoverFeedVideoModel2 epoxyModel = new DiscoverFeedVideoModel2();
                    epoxyModel.withNumbers(pos);
                    epoxyModel.setItemId(item.id);
                    String commentOrNickname = user.getCommentOrNickname();
                    // A null nickname, avatar URL, image list or video URL list becomes an empty
                    // value, so the model never receives those as null. content is passed
                    // unchanged.
                    epoxyModel.setNickname(commentOrNickname != null ? commentOrNickname : "");
                    epoxyModel.setAvatarUrl(user.avatarUrl != null ? user.avatarUrl : "");
                    epoxyModel.setContentText(item.content);
                    String timeText = SpanDateUtils.INSTANCE.formatRelativeSeconds(item.releaseTime);
                    epoxyModel.setExtraText(timeText);
                    epoxyModel.setPostTime(item.viewCounts);
                    epoxyModel.setThumbUpCount(item.thumbUpCount);
                    epoxyModel.setThumbedUp(item.userIsThumbUp);
                    epoxyModel.setRawVideos(item.images != null ? item.images : CollectionsKt.emptyList());
                    epoxyModel.setIsVip(user.isVip);
                    epoxyModel.setIsAuthenticated(user.isHumanAuth);
                    epoxyModel.setVideoItems(item.videoUrls != null ? item.videoUrls : CollectionsKt.emptyList());
                    epoxyModel.setEnabled(false);
                    // Avatar clicks are enabled for authors of the other sex and for the viewer's
                    // own posts. A same-sex author's post is disabled, while the viewer's own post
                    // is enabled even though the sex matches.
                    epoxyModel.setIsAvatarEnabled(!isSameGender || isCurrentUser);
                    // The author's isConnected result sets the say-hi sent state.
                    epoxyModel.setSayHiSent(user.isConnected());
                    epoxyModel.setGender(user.sex);
                    // The more button is shown only on other users' posts.
                    epoxyModel.setShowMore(!isCurrentUser);
                    epoxyModel.setBasicInfo(AppUtilsKt.buildUserInfoSummary(user));

                    // Each row gets new action objects bound to this controller, this post and its
                    // author. Each one forwards a click to one of the handler fields above.
                    epoxyModel.setOnThumbUpToggle(new ThumbupToggle(user, this, item));

                    epoxyModel.onVideoClick = new VideoPlay(user, this, item);

                    epoxyModel.setOnAvatarClick(new AvatarAction(user, this, item));

                    epoxyModel.setOnSayHiClick(new SayHiAltAction(user, this, item));

                    // The cancel click goes through ChatAltAction, so it reaches onChatClick and
                    // not onSayHiClick.
                    epoxyModel.setOnSayHiCancelClick(new ChatAltAction(user, this, item));

                    epoxyModel.setOnMoreClick(new MoreAltAction(user, this, item));

                    add(epoxyModel);

                } else {
                    // Image rows reuse the same derived flags. The isSameGender/isCurrentUser rule
                    // feeds setCanCheckDetail, and !isCurrentUser feeds setCanShowMore.
                    DiscoverFeedModel epoxyModel = new DiscoverFeedModel();
                    epoxyModel.withNumbers(pos);
                    epoxyModel.setFeedId(item.id);
                    String commentOrNickname = user.getCommentOrNickname();
                    epoxyModel.setNickname(commentOrNickname != null ? commentOrNickname : "");
                    epoxyModel.setAvatarUrl(user.avatarUrl != null ? user.avatarUrl : "");
                    epoxyModel.setContent(item.content);
                    epoxyModel.setTimeStr(SpanDateUtils.INSTANCE.formatRelativeSeconds(item.releaseTime));
                    epoxyModel.setViewCounts(item.viewCounts);
                    epoxyModel.setThumbUpCount(item.thumbUpCount);
                    epoxyModel.setThumbUpStatus(item.userIsThumbUp);
                    epoxyModel.setImageUrlList(item.images != null ? item.images : CollectionsKt.emptyList());
                    epoxyModel.setVipStatus(user.isVip);
                    epoxyModel.setHumanAuthStatus(user.isHumanAuth);
                    // The say-hi button flag is set off on every image row.
                    epoxyModel.setShowSayHiBtn(false);
                    epoxyModel.setCanCheckDetail(!isSameGender || isCurrentUser);
                    epoxyModel.setCanStartChat(user.isConnected());
                    epoxyModel.setSex(user.sex);
                    epoxyModel.setCanShowMore(!isCurrentUser);
                    epoxyModel.setBasicInfoStr(AppUtilsKt.buildUserInfoSummary(user));
                    epoxyModel.setOnThumbUpToggle(new ThumbupAltToggle(user, this, item));
                    // ImageClickAction passes this post and the Integer the row supplies on to
                    // imageClick.
                    epoxyModel.onImageClick = new ImageClickAction(user, this, item);
                    epoxyModel.setOnAvatarClick(new AvatarAltAction(user, this, item));
                    epoxyModel.setOnSayHiClick(new SayHiAction(user, this, item));
                    epoxyModel.setOnChatClick(new ChatAction(user, this, item));
                    epoxyModel.setOnMoreClick(new MoreAction(user, this, item));

                    add(epoxyModel);

                }
            }
        }
    }

    /**
     * Each getter casts the wildcard field type to an exact one. The cast is unchecked and erased,
     * so it cannot fail at this point.
     */
    public final Function2<FeedItem, Integer, Unit> getImageClick() {
        return (Function2<FeedItem, Integer, Unit>) imageClick;
    }

    public final void setImageClick(Function2<? super FeedItem, ? super Integer, Unit> imageClick) {
        this.imageClick = imageClick;
    }

    public final Function1<UserInfo, Unit> getUserAvatarClick() {
        return (Function1<UserInfo, Unit>) userAvatarClick;
    }

    public final void setUserAvatarClick(Function1<? super UserInfo, Unit> userAvatarClick) {
        this.userAvatarClick = userAvatarClick;
    }

    public final Function1<FeedItem, Unit> getOnMoreActionClick() {
        return (Function1<FeedItem, Unit>) onMoreActionClick;
    }

    public final void setOnMoreActionClick(Function1<? super FeedItem, Unit> onMoreActionClick) {
        this.onMoreActionClick = onMoreActionClick;
    }

    public final Function2<FeedItem, Boolean, Unit> getThumbupClick() {
        return (Function2<FeedItem, Boolean, Unit>) thumbupClick;
    }

    public final void setThumbupClick(Function2<? super FeedItem, ? super Boolean, Unit> thumbupClick) {
        this.thumbupClick = thumbupClick;
    }

    public final Function1<UserInfo, Unit> getOnSayHiClick() {
        return (Function1<UserInfo, Unit>) onSayHiClick;
    }

    public final void setOnSayHiClick(Function1<? super UserInfo, Unit> onSayHiClick) {
        this.onSayHiClick = onSayHiClick;
    }

    public final Function1<UserInfo, Unit> getOnChatClick() {
        return (Function1<UserInfo, Unit>) onChatClick;
    }

    public final void setOnChatClick(Function1<? super UserInfo, Unit> onChatClick) {
        this.onChatClick = onChatClick;
    }

    public final Function2<FeedItem, VideoInfo, Unit> getOnVideoClick() {
        return (Function2<FeedItem, VideoInfo, Unit>) onVideoClick;
    }

    public final void setOnVideoClick(Function2<? super FeedItem, ? super VideoInfo, Unit> onVideoClick) {
        this.onVideoClick = onVideoClick;
    }

    public final Function1<app.util.FeedItem, Unit> getOnBannerClick() {
        return (Function1<app.util.FeedItem, Unit>) onBannerClick;
    }

    public final void setOnBannerClick(Function1<? super app.util.FeedItem, Unit> onBannerClick) {
        this.onBannerClick = onBannerClick;
    }
}
