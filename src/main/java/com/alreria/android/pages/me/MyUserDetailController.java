/*
 * Builds a profile's detail list from two inputs: tag strings and FeedItem posts. A
 * UserDetailTagsModel comes first and is visible only when there are no feeds. Then there is one
 * model per feed: DiscoverFeedVideoModel2 when the feed has video urls, otherwise
 * DiscoverFeedModel. Each feed model gets action objects that keep a reference to this controller
 * and read imageClick, onVideoClick, onMoreActionClick or thumbupClick when they fire, so those
 * fields can be set after building. The poster is compared with LoginManager's uid and gender to
 * set avatar access and the more button.
 */
package com.alreria.android.pages.me;

import com.airbnb.epoxy.Typed2EpoxyController;

import app.discover.feed.DiscoverFeedModel;
import app.discover.feed.DiscoverFeedVideoModel2;
import app.discover.feed.FeedItem;
import app.login.LoginManager;
import app.user.detail.UserDetailTagsModel;
import app.util.AppUtilsKt;
import app.util.SpanDateUtils;
import app.model.UserInfo;
import app.model.VideoInfo;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import l0.t.c.l;
import l0.t.c.p;
import l0.t.d.j;

public final class MyUserDetailController extends Typed2EpoxyController {
    /**
     * Read by PlainImageClickAction with the feed and the tapped image index. When null, image
     * taps are ignored.
     */
    public p<? super FeedItem, ? super Integer, Unit> imageClick;
    /**
     * Passed to the tags model as its no-data text. It is set once in the constructor.
     */
    public final String noDataMsg;
    /**
     * Shared by MoreActionAction and PlainMoreActionAction, so both card kinds report to the same
     * callback.
     */
    public l<? super FeedItem, Unit> onMoreActionClick;
    /**
     * Read only by VideoClickAction, which passes the feed and the VideoInfo it receives.
     */
    public p<? super FeedItem, ? super VideoInfo, Unit> onVideoClick;
    public final p<FeedItem, Integer, Unit> getImageClick() {
        return (p<FeedItem, Integer, Unit>) this.imageClick;
    }

    public final String getNoDataMsg() {
        return this.noDataMsg;
    }

    public final l<FeedItem, Unit> getOnMoreActionClick() {
        return (l<FeedItem, Unit>) this.onMoreActionClick;
    }

    public final p<FeedItem, VideoInfo, Unit> getOnVideoClick() {
        return (p<FeedItem, VideoInfo, Unit>) this.onVideoClick;
    }

    public final p<FeedItem, Boolean, Unit> getThumbupClick() {
        return (p<FeedItem, Boolean, Unit>) this.thumbupClick;
    }

    /**
     * Shared by ThumbupAction and PlainThumbupAction. It receives the feed and the toggled Boolean
     * state.
     */
    public p<? super FeedItem, ? super Boolean, Unit> thumbupClick;

    public MyUserDetailController(String noDataMsg) {
        super();
        j.e(noDataMsg, "noDataMsg");
        this.noDataMsg=noDataMsg;
    }

    @Override
    public void buildModels(Object tags, Object feeds) {
        // The first untyped argument is cast to the tag list and the second to the feeds, so their
        // order matters.
        this.buildModels((List) tags, (List) feeds);
    }

       public final void setImageClick(p<? super FeedItem, ? super Integer, Unit> imageClick) {
        this.imageClick = imageClick;
    }

    public final void setOnMoreActionClick(l<? super FeedItem, Unit> onMoreActionClick) {
        this.onMoreActionClick = onMoreActionClick;
    }

    public final void setOnVideoClick(p<? super FeedItem, ? super VideoInfo, Unit> onVideoClick) {
        this.onVideoClick = onVideoClick;
    }

    public final void setThumbupClick(p<? super FeedItem, ? super Boolean, Unit> thumbupClick) {
        this.thumbupClick = thumbupClick;
    }


    public void buildModels(List<String> tags, List<FeedItem> feeds) {
        UserDetailTagsModel tagsModel = new UserDetailTagsModel();
        tagsModel.setTitle("user_detail_tags");
        tagsModel.setNoDataStr(this.noDataMsg);
        Object tagList;
        if (tags != null) {
            tagList = tags;
        } else {
            // A null tag list is replaced by l0.o.j.a_4 before it reaches the model.
            tagList = l0.o.j.a_4;
        }
        tagsModel.setTags((List)tagList);
        boolean noFeeds;
        if (feeds == null || feeds.isEmpty()) {
            noFeeds = true;
        } else {
            noFeeds = false;
        }

        // The tags model is visible only when feeds is null or empty. For example, 3 feeds hide it
        // and 0 feeds show it.
        tagsModel.setVisible(noFeeds);
        this.add(tagsModel);
        if (feeds != null) {
            int index = 0;

            for (Iterator iterator = feeds.iterator(); iterator.hasNext(); ++index) {
                Object item = iterator.next();
                if (index < 0) {
                    AppUtilsKt.throwIndexOverflow();
                }
                FeedItem feedItem = (FeedItem) item;

                UserInfo user = feedItem.userInfo;
                boolean isMine = false;
                long uid = user.userId;
                Long userId =LoginManager.INSTANCE.getUid();
                // isMine needs a logged-in uid. When getUid returns null, no feed counts as the
                // viewer's own. The Long is unboxed for the == comparison.
                if (userId != null && uid == userId) {
                    isMine = true;
                }
               // True when the poster's sex equals the logged-in user's gender. It feeds the
               // avatar rule below.
               boolean sameSex = user.sex==LoginManager.INSTANCE.getGender();


                // Feeds with video urls get the video model and all others get the image model.
                // Both branches fill the same feed data through differently named setters.
                boolean postVip =feedItem.hasVideoUrls();
                if (postVip) {
                    DiscoverFeedVideoModel2 discoverFeedVideo = new DiscoverFeedVideoModel2();
                    discoverFeedVideo.withSpanSizeOverrides(new Number[]{index});
                    long feedId = feedItem.id;
                    discoverFeedVideo.itemId(feedId);
                    String nickname = user.getCommentOrNickname();
                    if (nickname == null) {
                        nickname = "";
                    }

                    discoverFeedVideo.setNickname(nickname);
                    String url = user.avatarUrl;
                    if (url == null) {
                        url = "";
                    }

                    discoverFeedVideo.setAvatarUrl(url);
                    String content = feedItem.content;
                    discoverFeedVideo.contentText(content);
                    String infoStr = SpanDateUtils.INSTANCE.formatRelativeSeconds(feedItem.releaseTime);
                    discoverFeedVideo.setExtraText(infoStr);
                    long viewCounts = feedItem.viewCounts;
                    discoverFeedVideo.postTime(viewCounts);
                    long thumbUpCount = feedItem.thumbUpCount;
                    discoverFeedVideo.setThumbUpCount(thumbUpCount);
                    boolean thumbUp = feedItem.userIsThumbUp;
                    discoverFeedVideo.setThumbedUp(thumbUp);
                    // Null image and video lists are both replaced by l0.o.j.a_4 before reaching
                    // the model.
                    List source = feedItem.images;
                    if (source == null) {
                        source = l0.o.j.a_4;
                    }

                    discoverFeedVideo.setRawVideos(source);
                    boolean vip = user.isVip;
                    discoverFeedVideo.isVip(vip);
                    boolean auth = user.isHumanAuth;
                    discoverFeedVideo.isAuthenticated(auth);
                    List videoList = feedItem.videoUrls;
                    if (videoList == null) {
                        videoList = l0.o.j.a_4;
                    }

                    discoverFeedVideo.setVideoItems(videoList);
                    // Set to false on every video card, whoever the poster is.
                    discoverFeedVideo.setEnabled(false);
                    // sameSex ^ true is !sameSex, so the avatar is enabled for opposite-sex
                    // posters or the viewer's own posts. For example, sameSex=true with
                    // isMine=false gives false, and sameSex=true with isMine=true gives true.
                    boolean avatarEnabled = sameSex ^ true || isMine;
                    discoverFeedVideo.setAvatarEnabled(avatarEnabled);
                    boolean sayHi = user.isConnected();
                    discoverFeedVideo.setSayHiSent(sayHi);
                    int sex = user.sex;
                    discoverFeedVideo.gender(sex);
                    // The more button is shown only when the feed is not the viewer's own.
                    discoverFeedVideo.showMore(!isMine);
                    discoverFeedVideo.basicInfo(AppUtilsKt.buildUserInfoSummary(user));

                    // Each action captures this feed and user plus this controller, so the
                    // callback field current at event time is used.
                    ThumbupAction thumbupAction = new ThumbupAction(index,feedItem,user,sameSex, isMine,this);
                    discoverFeedVideo.setOnThumbUpToggle(thumbupAction);
                    VideoClickAction videoClickAction= new VideoClickAction(index,feedItem,user,sameSex, isMine,this);
                    discoverFeedVideo.setOnVideoClick(videoClickAction);
                    MoreActionAction moreActionAction=new MoreActionAction(index,feedItem,user,sameSex, isMine,this);
                    discoverFeedVideo.setOnMoreClick(moreActionAction);

                    this.add(discoverFeedVideo);
                } else {
                    DiscoverFeedModel discoverFeed = new DiscoverFeedModel();
                    discoverFeed.withNumbers(new Number[]{index});
                    long feedId = feedItem.id;
                    discoverFeed.feedId(feedId);
                    String nickname = user.getCommentOrNickname();
                    if (nickname == null) {
                        nickname = "";
                    }

                    discoverFeed.setNickname(nickname);
                    String url = user.avatarUrl;
                    if (url == null) {
                        url = "";
                    }

                    discoverFeed.setAvatarUrl(url);
                    String content = feedItem.content;
                    discoverFeed.content(content);
                    String info = SpanDateUtils.INSTANCE.formatRelativeSeconds(feedItem.releaseTime);
                    discoverFeed.setTimeStr(info);
                    long viewCounts = feedItem.viewCounts;
                    discoverFeed.viewCounts(viewCounts);
                    long thumbUpCount = feedItem.thumbUpCount;
                    discoverFeed.setThumbUpCount(thumbUpCount);
                    boolean thumbUp = feedItem.userIsThumbUp;
                    discoverFeed.setThumbUpStatus(thumbUp);
                    boolean vipStatus = user.isVip;
                    discoverFeed.vipStatus(vipStatus);
                    boolean auth = user.isHumanAuth;
                    discoverFeed.humanAuthStatus(auth);
                    List images = feedItem.images;
                    if (images == null) {
                        images = l0.o.j.a_4;
                    }

                    discoverFeed.setImageUrlList(images);
                    // In this branch the say-hi button is switched off for every card, while
                    // canStartChat still follows isConnected.
                    discoverFeed.setShowSayHiBtn(false);
                    // Same rule as the video branch: opposite sex or own post.
                    boolean avatarEnabled = sameSex ^ true || isMine;
                    discoverFeed.canCheckDetail(avatarEnabled);
                    boolean sayHi = user.isConnected();
                    discoverFeed.canStartChat(sayHi);
                    int sex = user.sex;
                    discoverFeed.sex(sex);
                    discoverFeed.canShowMore(!isMine);
                    discoverFeed.basicInfoStr(AppUtilsKt.buildUserInfoSummary(user));

                    // The plain actions mirror the video ones, except that an image-click action
                    // takes the place of the video-click one.
                    PlainThumbupAction plainThumbupAction = new PlainThumbupAction(index,feedItem,user,sameSex, isMine,this);
                    discoverFeed.setOnThumbUpToggle(plainThumbupAction);
                    PlainImageClickAction plainImageclickAction = new PlainImageClickAction(index,feedItem,user,sameSex, isMine,this);
                    discoverFeed.setOnImageClick(plainImageclickAction);
                    PlainMoreActionAction plainMoreActionAction=new PlainMoreActionAction(index,feedItem,user,sameSex, isMine,this);
                    discoverFeed.setOnMoreClick(plainMoreActionAction);
                    this.add(discoverFeed);
                }

            }
        }

    }
}
