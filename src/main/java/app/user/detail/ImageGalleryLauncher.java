/*
 * Opens the feed image gallery for one feed item at a given position. It maps the item's photos
 * into a URL list and a matching thumbnail list and decides which user id to pass. It then
 * navigates to the feedImageGallery route with those values plus the like count, feed id, like
 * flag and chat flag. The route answers with a pair of booleans; the first is written back as the
 * like state, and the second may start a chat-status change.
 */
package app.user.detail;

import app.chat.message.MessageUtilsKt;
import app.discover.feed.FeedItem;
import app.login.LoginManager;
import app.model.PhotoInfo;
import app.util.AppUtilsKt;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ImageGalleryLauncher extends Lambda<Unit> implements l0.t.c.p<FeedItem, Integer, Unit> {

    public final UserDetailFragment fragment;

    public ImageGalleryLauncher(UserDetailFragment userDetailFragment) {
        super(2);
        this.fragment = userDetailFragment;
    }

    @Override
    public Unit y(final FeedItem feed, Integer position) {
        ArrayList<String> urls = new ArrayList<>();
        Iterable<PhotoInfo> images = feed.images;
        Collection<String> urlCollection;
        if (images != null) {
            // Null photo URLs become empty strings rather than being dropped, so URL positions
            // stay aligned with the photos. Photos with URLs a, null, c yield a, empty, c. A null
            // image list gives an empty URL list.
            ArrayList<String> mappedUrls = new ArrayList<>(AppUtilsKt.collectionSizeOrDefault(images, 10));
            urlCollection = mappedUrls;
            for (PhotoInfo photo : images) {
                String url = photo.url;
                if (url == null) {
                    url = "";
                }
                mappedUrls.add(url);
            }
        } else {
            urlCollection = EmptyList.INSTANCE;
        }
        urls.addAll(urlCollection);
        ArrayList<String> thumbnails = new ArrayList<>();
        if (images != null) {
            // the mapped thumbnails are passed on, index-aligned with feed.images
            ArrayList<String> mappedThumbnails = new ArrayList<>(AppUtilsKt.collectionSizeOrDefault(images, 10));
            for (PhotoInfo photo : images) {
                mappedThumbnails.add(photo.thumbnail);
            }
            thumbnails.addAll(mappedThumbnails);
        }
        // userId stays 0 unless the viewer's gender differs from the author's and the viewer's uid
        // is either missing or not the author's. For example, an author of the other gender with
        // id 42 passes 42.
        long userId = 0;
        if (LoginManager.getGender() != feed.userInfo.sex) {
            // 对同一个 id 显示 0
            Long uid = LoginManager.instance.getUid();
            if (uid == null || uid != feed.userInfo.userId) {
                userId = feed.userInfo.userId;
            }
        }
        MessageUtilsKt.navigateTo(UserDetailFragment.routerHostOf(this.fragment), "feedImageGallery", AppUtilsKt.mapOfPairs(new Pair("urls", urls), new Pair("thumbnails", thumbnails), new Pair("index", position), new Pair("userId", userId), new Pair("thumbCount", feed.thumbUpCount), new Pair("feed_id", feed.id), new Pair("already_thumb_up", feed.userIsThumbUp), new Pair("can_start_chat", feed.userInfo.isConnected())), null, null, new Function1<Pair<? extends Boolean, ? extends Boolean>, Unit>() {
            @Override
            public Unit invoke(Pair<? extends Boolean, ? extends Boolean> r) {
                // A null result changes nothing. Otherwise the first flag becomes the like state
                // for this feed id, and a true second flag launches ChangeToSayStatusCoroutine for
                // the view model.
                if (r != null) {
                    boolean liked = r.getFirst();
                    final boolean startChat = r.getSecond();
                    UserDetailFragment.viewModelOf(fragment).updateLikeState(feed.id, liked);
                    if (startChat) {
                        TimeLineViewModel vm = fragment.getViewModel();
                        AppUtilsKt.launchInScope(c0.b.k.l.e_2.b0(vm), new ChangeToSayStatusCoroutine(vm, null));
                    }
                }
                return Unit.INSTANCE;
            }
        });
        return Unit.INSTANCE;
    }
}
