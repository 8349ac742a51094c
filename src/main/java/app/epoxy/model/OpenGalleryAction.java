/*
 * Handles a tap on a feed image. It builds a list of urls and a list of ids from the item's
 * photos, then navigates the fragment's router to "gallery" with both lists and the tapped
 * position. Both lists walk the same images in the same order, so their positions line up.
 */
package app.epoxy.model;

import app.discover.feed.FeedItem;
import app.util.AppUtilsKt;

import app.model.PhotoInfo;
import app.chat.message.MessageUtilsKt;
import app.router.Router;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;

public final class OpenGalleryAction extends Lambda<Unit> implements Function2<FeedItem, Integer, Unit> {
    public final UserInfoFragment fragment;

    @Override
    public Unit invoke(FeedItem feedsModel, Integer position) {
        // The list stays empty when the item has no images.
        ArrayList urls = new ArrayList<>();
        Iterable images = feedsModel.images;
        Collection collection;
        if (images != null) {
            // The list is presized with AppUtilsKt.collectionSizeOrDefault, using 10 as its
            // fallback argument.
            ArrayList imageUrls = new ArrayList<>(AppUtilsKt.collectionSizeOrDefault(images, 10));
            collection = imageUrls;
            for (PhotoInfo photo : (Iterable<PhotoInfo>) images) {
                String url = photo.url;
                if (url == null) {
                    // A missing url becomes "", so the list keeps one entry per photo and the
                    // index stays aligned; for example, three photos where the second has no url
                    // give ["a", "", "c"].
                    url = "";
                }
                imageUrls.add(url);
            }
        } else {
            collection = EmptyList.INSTANCE;
        }
        urls.addAll(collection);

        ArrayList thumbnails = new ArrayList<>();
        Iterable thumbnailImages = feedsModel.images;
        if (thumbnailImages != null) {
            ArrayList thumbnailList = new ArrayList<>(AppUtilsKt.collectionSizeOrDefault(thumbnailImages, 10));
            for (PhotoInfo photo : (Iterable<PhotoInfo>) thumbnailImages) {
                // The "thumbnails" list holds photo ids, not urls.
                thumbnailList.add(photo.id);
            }
            thumbnails.addAll(thumbnailList);
        }

        Router router = UserInfoFragment.router(this.fragment);
        Pair[] pairs = new Pair[3];
        pairs[0] = new Pair<>("urls", urls);
        pairs[1] = new Pair<>("thumbnails", thumbnails);
        // The gallery opens at the tapped image.
        pairs[2] = new Pair<>("index", position);
        // The pairs become a map with the keys urls, thumbnails and index, which is handed to the
        // "gallery" route.
        MessageUtilsKt.navigate(router, "gallery", AppUtilsKt.mapOfPairs(pairs));
        return Unit.INSTANCE;
    }

    public OpenGalleryAction(UserInfoFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}
