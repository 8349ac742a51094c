/*
 * Turns a list of FeedsThumbUpModel entries into Epoxy models, one FeedThumbUpModel row per entry,
 * filled from the entry's user info and feed item. Each row gets three click handlers that keep
 * the entry and this controller. On a click, a handler reads the matching listener field here and
 * passes it the entry's user info. TypedEpoxyController calls buildModels with the data it was
 * given, and callers set the listeners through the setters.
 */
package com.alreria.android.pages.discover;

import com.airbnb.epoxy.TypedEpoxyController;

import app.model.PhotoInfo;
import app.model.UserInfo;
import app.model.VideoInfo;

import app.discover.feed.FeedItem;
import app.discover.feed.FeedsThumbUpModel;
import app.discover.feed.FeedThumbUpModel;
import app.util.AppUtilsKt;
import app.util.SpanDateUtils;

import java.util.List;

import kotlin.Unit;
import l0.t.c.l;

public final class FeedThumbUpController extends TypedEpoxyController<List<FeedsThumbUpModel>> {
    /**
     * These listeners may be null and are read only when a click happens, so they can be set
     * before or after the rows are built.
     */
    public l<? super UserInfo, Unit> onChatClick;
    public l<? super UserInfo, Unit> onItemClick;
    public l<? super UserInfo, Unit> onSayHiClick;

    public final l<UserInfo, Unit> getOnChatClick() {
        return (l<UserInfo, Unit>) onChatClick;
    }

    public final l<UserInfo, Unit> getOnItemClick() {
        return (l<UserInfo, Unit>) onItemClick;
    }

    public final l<UserInfo, Unit> getOnSayHiClick() {
        return (l<UserInfo, Unit>) onSayHiClick;
    }

    public final void setOnChatClick(l<? super UserInfo, Unit> onChatClick) {
        this.onChatClick = onChatClick;
    }

    public final void setOnItemClick(l<? super UserInfo, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    public final void setOnSayHiClick(l<? super UserInfo, Unit> onSayHiClick) {
        this.onSayHiClick = onSayHiClick;
    }

    @Override
    public void buildModels(List<FeedsThumbUpModel> list) {
        String previewUrl;
        // A null list builds no rows.
        if (list != null) {
            int i = 0;
            for (Object item : list) {
                // nextIndex is stored up front and assigned only at the end of the loop, so i is
                // the item's zero-based position throughout the body: the third entry sees i = 2.
                int nextIndex = i + 1;
                // the running index must not overflow
                if (i < 0) {
                    AppUtilsKt.throwIndexOverflow();
                    throw null;
                }
                FeedsThumbUpModel feedsThumbUpModel = (FeedsThumbUpModel) item;
                FeedItem feedItem = feedsThumbUpModel.feedsModel;
                FeedThumbUpModel withSpanSizeOverrides = new FeedThumbUpModel();
                withSpanSizeOverrides.withSpanSizeOverrides(new Number[]{Integer.valueOf(i)});
                long userId = feedsThumbUpModel.userInfo.userId;
                withSpanSizeOverrides.onMutation();
                withSpanSizeOverrides.userId = userId;
                withSpanSizeOverrides.onMutation();
                String avatarUrl = feedsThumbUpModel.userInfo.avatarUrl;
                // Null user strings become empty, so the row's avatarUrl and nickname are never
                // null.
                if (avatarUrl == null) {
                    avatarUrl = "";
                }
                withSpanSizeOverrides.avatarUrl = avatarUrl;
                withSpanSizeOverrides.onMutation();
                String nickname = feedsThumbUpModel.userInfo.nickname;
                if (nickname == null) {
                    nickname = "";
                }
                withSpanSizeOverrides.nickname = nickname;
                // formatRelativeMillis takes milliseconds, so thumbUpTime is scaled by 1000 (1,500
                // becomes 1,500,000), and the L suffix keeps the product in long arithmetic.
                withSpanSizeOverrides.withTimeDesc(SpanDateUtils.INSTANCE.formatRelativeMillis(feedsThumbUpModel.thumbUpTime * 1000L));
                withSpanSizeOverrides.onMutation();
                withSpanSizeOverrides.canStartChat = feedsThumbUpModel.userInfo.isConnected();
                // The preview is the smallCoverUrl from the video list when the feed item has
                // video URLs, and otherwise the url from the image list. A null feed item, list or
                // element on either path yields null, which is replaced by an empty string below.
                if (feedItem != null && feedItem.hasVideoUrls()) {
                    List<VideoInfo> videoInfos = feedItem.videoUrls;
                    VideoInfo videoInfo = videoInfos == null ? null : (VideoInfo) l0.o.f.j(videoInfos);
                    previewUrl = videoInfo == null ? null : videoInfo.smallCoverUrl;
                } else {
                    List<PhotoInfo> images = feedItem == null ? null : feedItem.images;
                    PhotoInfo photoInfo = images == null ? null : (PhotoInfo) l0.o.f.j(images);
                    previewUrl = photoInfo == null ? null : photoInfo.url;
                }
                if (previewUrl == null) {
                    previewUrl = "";
                }
                withSpanSizeOverrides.onMutation();
                withSpanSizeOverrides.imagePreviewUrl = previewUrl;
                withSpanSizeOverrides.onMutation();
                // feedsModel is the same object as feedItem, so isVideo is true exactly when the
                // preview above came from the video path.
                withSpanSizeOverrides.isVideo = feedsThumbUpModel.feedsModel == null ? false : feedsThumbUpModel.feedsModel.hasVideoUrls();
                withSpanSizeOverrides.onMutation();
                // This stays empty both when the entry has no feed item and when its content is
                // null.
                String content = "";
                if (feedsThumbUpModel.feedsModel != null) {
                    content = feedsThumbUpModel.feedsModel.content;
                    if (content == null) {
                        content = "";
                    }
                }
                withSpanSizeOverrides.content = content;
                withSpanSizeOverrides.onMutation();
                withSpanSizeOverrides.onStartChatClick = new ChatClickHandler(i, feedsThumbUpModel, feedItem, this);
                withSpanSizeOverrides.onMutation();
                withSpanSizeOverrides.onSayHiClick = new SayHiClickHandler(i, feedsThumbUpModel, feedItem, this);
                withSpanSizeOverrides.onMutation();
                withSpanSizeOverrides.onItemClick = new ItemClickHandler(i, feedsThumbUpModel, feedItem, this);
                // Every field is set before add, because Epoxy models are not meant to change once
                // they have been added to the controller.
                add(withSpanSizeOverrides);
                i = nextIndex;
            }
        }
    }
}
