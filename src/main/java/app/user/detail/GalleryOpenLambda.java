/*
 * Opens the gallery route for a tapped album position. The fragment's photo list is split into two
 * parallel lists, urls and thumbnails. These are sent with the tapped index and the fragment's
 * user id. When the fragment has no photo list, nothing is opened.
 */
package app.user.detail;

import java.util.ArrayList;
import java.util.List;

import app.chat.message.MessageUtilsKt;
import app.model.PhotoInfo;
import app.router.Router;
import app.util.AppUtilsKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class GalleryOpenLambda extends Lambda<Unit> implements l0.t.c.l<Object, Unit> {
    public final UserAlbumFragment fragment;

    public GalleryOpenLambda(UserAlbumFragment userAlbumFragment) {
        super(1);
        this.fragment = userAlbumFragment;
    }

    @Override
    public Unit i(Object obj) {
        int intValue = ((Number) obj).intValue();
        UserAlbumFragment fragment = this.fragment;
        Iterable photos = (List) fragment.photoInfos.getValue();
        if (photos != null) {
            Router router = fragment.getRouterHost();
            Pair[] pairs = new Pair[4];
            // Both lists are filled in photo order, so a given index points to the same photo in
            // urls and in thumbnails.
            ArrayList urls = new ArrayList<>(AppUtilsKt.collectionSizeOrDefault(photos, 10));
            for (PhotoInfo photo : (Iterable<PhotoInfo>) photos) {
                urls.add(photo.url);
            }
            pairs[0] = new Pair<>("urls", urls);
            ArrayList thumbnails = new ArrayList<>(AppUtilsKt.collectionSizeOrDefault(photos, 10));
            for (PhotoInfo photo : (Iterable<PhotoInfo>) photos) {
                thumbnails.add(photo.thumbnail);
            }
            pairs[1] = new Pair<>("thumbnails", thumbnails);
            // The index is passed through as given and is not checked against the number of
            // photos.
            Integer index = intValue;
            pairs[2] = new Pair<>("index", index);
            Long userId = ((Number) fragment.userId.getValue()).longValue();
            pairs[3] = new Pair<>("userId", userId);
            MessageUtilsKt.openRoute(router, "gallery", AppUtilsKt.mapOfPairs(pairs));
        }
        return Unit.INSTANCE;
    }
}
