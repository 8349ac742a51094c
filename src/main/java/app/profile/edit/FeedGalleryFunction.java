/*
 * Handles a tap on one image of a feed item by opening the feedImageGallery route through the
 * router that MyUserPage.getPresenter returns for the host page. It builds matching URL and
 * thumbnail lists from the item's images and decides which user id to pass. These go into one
 * argument map with the tapped position, like count, feed id, like state and chat flag. A
 * ToggleResultHandler built from this function and the item is passed as the last argument to
 * navigateTo.
 */
package app.profile.edit;

import app.chat.message.MessageUtilsKt;
import app.discover.feed.FeedItem;
import app.login.LoginManager;
import app.model.PhotoInfo;
import app.router.Router;
import app.util.AppUtilsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FeedGalleryFunction extends Lambda implements l0.t.c.p {
    public final MyUserPage host;

    public FeedGalleryFunction(MyUserPage myUserPage) {
        super(2);
        this.host = myUserPage;
    }

    @Override
    public Object y(Object obj, Object obj2) {
        FeedItem feedItem = (FeedItem) obj;
        int index = ((Number) obj2).intValue();
        Intrinsics.checkNotNullParameter(feedItem, "feedsModel");
        ArrayList urls = new ArrayList();
        List<PhotoInfo> list = feedItem.images;
        Collection urlList;
        // A null image list gives two empty lists; otherwise both get one entry per image in
        // order, so positions line up. A null url becomes "" while a null thumbnail stays null:
        // images [{url null, thumbnail "t"}] give urls [""] and thumbnails ["t"].
        if (list != null) {
            ArrayList mappedUrls = new ArrayList(AppUtilsKt.collectionSizeOrDefault(list, 10));
            urlList = mappedUrls;
            for (PhotoInfo photoInfo : list) {
                String str = photoInfo.url;
                if (str == null) {
                    str = "";
                }
                mappedUrls.add(str);
            }
        } else {
            urlList = EmptyList.INSTANCE;
        }
        urls.addAll(urlList);
        ArrayList thumbnails = new ArrayList();
        List<PhotoInfo> list2 = feedItem.images;
        if (list2 != null) {
            ArrayList mappedThumbnails = new ArrayList(AppUtilsKt.collectionSizeOrDefault(list2, 10));
            for (PhotoInfo photoInfo2 : list2) {
                mappedThumbnails.add(photoInfo2.thumbnail);
            }
            thumbnails.addAll(mappedThumbnails);
        }
        // Only users of the other gender who are not the current user are passed on
        long userId;
        if (LoginManager.instance.getGender() != feedItem.userInfo.sex) {
            Long uid = LoginManager.instance.getUid();
            long feedUserId = feedItem.userInfo.userId;
            // A null uid still passes the author's id: gender 1, author sex 2 and uid null give
            // userId equal to the author's id, while every excluded case sends 0.
            if (uid == null || uid.longValue() != feedUserId) {
                userId = feedItem.userInfo.userId;
            } else {
                userId = 0L;
            }
        } else {
            userId = 0L;
        }
        Router router = MyUserPage.getPresenter(this.host);
        // index is forwarded as given, without being checked against the size of urls.
        Pair[] pairs = new Pair[]{new Pair("urls", urls), new Pair("thumbnails", thumbnails), new Pair("index", index), new Pair("userId", userId), new Pair("thumbCount", feedItem.thumbUpCount), new Pair("feed_id", feedItem.id), new Pair("already_thumb_up", feedItem.userIsThumbUp), new Pair("can_start_chat", feedItem.userInfo.isConnected())};
        MessageUtilsKt.navigateTo(router, "feedImageGallery", AppUtilsKt.mapOfPairs(pairs), null, null, new ToggleResultHandler(this, feedItem));
        return Unit.INSTANCE;
    }
}
