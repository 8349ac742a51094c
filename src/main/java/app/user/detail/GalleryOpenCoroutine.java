/*
 * Opens the gallery route for a tapped image as a one-pass coroutine body with no suspending
 * calls. It reads the grid items of the photo model held by the captured ChatTracker, keeps only
 * the NamedFeedItem entries, and turns each one into its resolved name. It then finds the tapped
 * item's position among those same entries. The url list, an empty thumbnail list and the start
 * index go to the page's router under the keys "urls", "thumbnails" and "index".
 */
package app.user.detail;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.chat.message.MessageUtilsKt;
import app.discover.feed.IdentifiedModel;
import app.discover.feed.NamedFeedItem;
import app.router.Router;
import app.util.AppUtilsKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.alreria.android.pages.detail.ReportUserPage$onImagePressed$1", f = "ReportUserPage.kt", l = {}, m = "invokeSuspend")
public final class GalleryOpenCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The tapped item; indexOf compares it by equals against the filtered entries to pick the
    // start index.
    public final NamedFeedItem $selectedImage;
    // Supplies both the photo model whose grid items are read and the router host the route is
    // opened on.
    public final ChatTracker this$0;

    @Override
    public final Object invokeSuspend(Object result) {
        AppUtilsKt.throwOnFailure(result);
        List items = ChatTracker.getPhotoModel(this.this$0).gridItems.getValue();
        Collection imageUrls;
        ArrayList namedItems = new ArrayList();
        if (items != null) {
            // Other entries are dropped here, so the urls and the index both count only named
            // items. For grid [A, X, B] with B tapped, namedItems is [A, B], urls has two entries
            // and index is 1.
            for (Object item : items) {
                if (item instanceof NamedFeedItem) {
                    namedItems.add(item);
                }
            }
            imageUrls = new ArrayList(AppUtilsKt.collectionSizeOrDefault(namedItems, 10));
            Iterator iterator = namedItems.iterator();
            while (iterator.hasNext()) {
                String url = ((NamedFeedItem) iterator.next()).resolveName();
                // A null name becomes an empty string, so the url list keeps one entry per named
                // item and stays aligned with the index.
                if (url == null) {
                    url = "";
                }
                imageUrls.add(url);
            }
        } else {
            // With no grid value the gallery still opens, with no urls and index 0.
            imageUrls = EmptyList.INSTANCE;
        }
        EmptyList emptyThumbnails = EmptyList.INSTANCE;
        // The start index comes from the same named items the urls were built from. It is 0 when
        // the image isn't found or the photo model has no value.
        int index = items != null ? Math.max(0, namedItems.indexOf(this.$selectedImage)) : 0;
        Router routerHost = this.this$0.getRouterHost();
        Pair[] pairs = new Pair[3];
        // Each list is copied into a new ArrayList before it goes into the argument map.
        pairs[0] = new Pair("urls", new ArrayList(imageUrls));
        pairs[1] = new Pair("thumbnails", new ArrayList(emptyThumbnails));
        pairs[2] = new Pair("index", new Integer(index));
        MessageUtilsKt.openRoute(routerHost, "gallery", AppUtilsKt.mapOfPairs(pairs));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((GalleryOpenCoroutine) (Object) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public GalleryOpenCoroutine(ChatTracker userDetailPresenter, NamedFeedItem namedFeedItem, Continuation completion) {
        super(2, completion);
        this.this$0 = userDetailPresenter;
        this.$selectedImage = namedFeedItem;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        GalleryOpenCoroutine galleryOpenCoroutine = new GalleryOpenCoroutine(this.this$0, this.$selectedImage, completion);
        return (Continuation<Unit>) (Object) galleryOpenCoroutine;
    }
}
