/*
 * Builds a user's detail list from tag strings and feed items: one tags row, then one row per feed
 * item. It uses a video model when the item has video URLs and an image model otherwise. For each
 * item it works out whether the author is the logged-in user and whether the author shares the
 * viewer's gender. Those two flags decide whether the avatar or detail can be opened and whether
 * the more button shows. Each row gets action objects that hold this controller and read its
 * callback fields when triggered, so the setters may be called before or after the models are
 * built.
 */
package com.alreria.android.pages.detail;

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

import java.util.List;

import kotlin.Unit;
import l0.o.j;
import l0.t.c.l;
import l0.t.c.p;

public final class UserDetailController extends Typed2EpoxyController<List<String>, List<FeedItem>> {
    public p<? super FeedItem, ? super Integer, Unit> imageClick;
    public p<? super FeedItem, ? super VideoInfo, Unit> onVideoClick;
    public p<? super FeedItem, ? super Boolean, Unit> thumbupClick;
    public l<? super FeedItem, Unit> onMoreActionClick;

    public void buildModels(List<String> tag, List<FeedItem> data) {
        // The tags row is visible only when there is no feed: data that is null or empty gives
        // visible(true), and a single item gives false. A null tag list falls back to j.a_4.
        add(new UserDetailTagsModel().id((CharSequence)"user_detail_tags").tags(tag != null ? (List)tag : (List)j.a_4).visible(data == null || data.isEmpty()));
        if (data != null){
            int index = 0;
            for (Object item : data) {
                // Guards against the int index wrapping negative after Integer.MAX_VALUE items.
                if(index < 0) AppUtilsKt.throwIndexOverflow();
                FeedItem feed = (FeedItem)item;

                // userInfo is used without a null check, so every FeedItem must carry one.
                UserInfo user = feed.userInfo;

                Long uid = LoginManager.instance.getUid();
                // A viewer who is not logged in (uid null) never counts as the author. Example:
                // uid 42 and author userId 42 give isSelf true.
                boolean isSelf = uid != null && user.userId == uid.longValue();

                // Example: an author whose sex equals the viewer's gender gives sameGender true,
                // which disables the avatar and detail unless isSelf is true.
                boolean sameGender = user.sex == LoginManager.instance.getGender();
                if(feed.hasVideoUrls()){
                    //视频Feed
                    String nickname = user.getCommentOrNickname();
                    // getCommentOrNickname can return null; an empty string is used in its place.
                    if (nickname == null) {
                        nickname = "";
                    }
                    String avatarUrl = user.avatarUrl != null ? user.avatarUrl : "";
                    // Rows are keyed by list position, so inserting an item shifts the ids of
                    // every later row. isAvatarEnabled is true for a different gender or the
                    // viewer's own feed, and showMore is false on the viewer's own feed.
                    add(new DiscoverFeedVideoModel2().id(new Number[]{index})
                            .itemId(feed.id)
                            .nickname(nickname)
                            .avatarUrl(avatarUrl)
                            .contentText(feed.content)
                            .extraText(SpanDateUtils.INSTANCE.formatRelativeSeconds(feed.releaseTime))
                            .postTime((long)feed.viewCounts)
                            .thumbUpCount((long)feed.thumbUpCount)
                            .thumbedUp(feed.userIsThumbUp)
                            .rawVideos(feed.images != null ? feed.images : (List)j.a_4)
                            .isVip(user.isVip)
                            .isAuthenticated(user.isHumanAuth)
                            .videoItems(feed.videoUrls != null ? feed.videoUrls : (List)j.a_4)
                            .enabled(false)
                            .isAvatarEnabled(!sameGender || isSelf)
                            .sayHiSent(user.isConnected())
                            .gender(user.sex)
                            .showMore(!isSelf)
                            .basicInfo(AppUtilsKt.buildUserInfoSummary(user))
                            .onThumbUpToggle(new ThumbupChangeAction(index, feed, user, sameGender, isSelf, this))
                            .onVideoClick(new VideoClickAction(index, feed, user, sameGender, isSelf, this))
                            .onMoreClick(new MoreActionClickAction(index, feed, user, sameGender, isSelf, this)));
                }else{
                    //图片Feed
                    String nickname = user.getCommentOrNickname();
                    // Same null fallback as the video branch.
                    if (nickname == null) {
                        nickname = "";
                    }
                    String avatarUrl = user.avatarUrl != null ? user.avatarUrl : "";
                    // Sets the same flags as the video branch under other setter names:
                    // canCheckDetail mirrors isAvatarEnabled, canShowMore mirrors showMore, and
                    // the say-hi button is always hidden.
                    add(new DiscoverFeedModel().id(new Number[]{index})
                            .feedId(feed.id)
                            .nickname(nickname)
                            .avatarUrl(avatarUrl)
                            .content(feed.content)
                            .timeStr(SpanDateUtils.INSTANCE.formatRelativeSeconds(feed.releaseTime))
                            .viewCounts((long)feed.viewCounts)
                            .thumbUpCount((long)feed.thumbUpCount)
                            .thumbUpStatus(feed.userIsThumbUp)
                            .imageUrlList(feed.images != null ? feed.images : (List)j.a_4)
                            .vipStatus(user.isVip)
                            .humanAuthStatus(user.isHumanAuth)
                            .showSayHiBtn(false)
                            .canCheckDetail(!sameGender || isSelf)
                            .canStartChat(user.isConnected())
                            .sex(user.sex)
                            .canShowMore(!isSelf)
                            .basicInfoStr(AppUtilsKt.buildUserInfoSummary(user))
                            .onThumbUpToggle(new ThumbupChangeCallback(index, feed, user, sameGender, isSelf, this))
                            .onImageClick(new ImageClickCallback(index, feed, user, sameGender, isSelf, this))
                            .onMoreClick(new MoreActionClickHandler(index, feed, user, sameGender, isSelf, this)));
                }
                // Incremented in both branches, so row ids and handler positions match the item's
                // index in data.
                ++index;
            }

        }
    }

    /**
     * The getters cast away the wildcard bounds so the action classes can call the callbacks with
     * FeedItem plus Integer, VideoInfo or Boolean arguments.
     */
    public final p<FeedItem, Integer, Unit> getImageClick() {
        return (p)this.imageClick;
    }

    public final void setImageClick(p<? super FeedItem, ? super Integer, Unit> imageClick) {
        this.imageClick = imageClick;
    }

    public final p<FeedItem, VideoInfo, Unit> getOnVideoClick() {
        return (p)this.onVideoClick;
    }

    public final void setOnVideoClick(p<? super FeedItem, ? super VideoInfo, Unit> onVideoClick) {
        this.onVideoClick = onVideoClick;
    }

    public final p<FeedItem, Boolean, Unit> getThumbupClick() {
        return (p)this.thumbupClick;
    }

    public final void setThumbupClick(p<? super FeedItem, ? super Boolean, Unit> thumbupClick) {
        this.thumbupClick = thumbupClick;
    }

    public final l<FeedItem, Unit> getOnMoreActionClick() {
        return (l)this.onMoreActionClick;
    }

    public final void setOnMoreActionClick(l<? super FeedItem, Unit> onMoreActionClick) {
        this.onMoreActionClick = onMoreActionClick;
    }
}
