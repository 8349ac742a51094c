/*
 * Opens the gallery screen for an image tapped on the feedback page. invokeSuspend reads the view
 * model's current images and keeps only the NamedFeedItem entries. It turns each one into a link
 * string and finds the tapped item's position among them. It then navigates to the "gallery" route
 * with the urls, an empty thumbnails list and that index. invoke and create follow the coroutine
 * pattern: each invoke builds a fresh instance bound to the same page and item, then runs it with
 * Unit.
 */
package app.ui.feedback;

import app.chat.message.MessageUtilsKt;
import app.discover.feed.IdentifiedModel;
import app.discover.feed.NamedFeedItem;
import app.util.AppUtilsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "com.app.android.pages.me.feedback.FeedbackPage$onImagePressed$1",
        f = "FeedbackPage.kt",
        l = {},
        m = "invokeSuspend"
)
public final class OpenGalleryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // Source of both the view model and the router host used for navigation.
    public final FeedbackPage page;
    // The tapped entry. It is matched against the list with equals, so an equal but distinct
    // object also counts as a match.
    public final NamedFeedItem item;


    @Override
    public final Object invokeSuspend(Object result) {
        AppUtilsKt.throwOnFailure(result);
        Iterable images = (List<IdentifiedModel>) FeedbackPage.viewModelOf(page).images.getValue();
        Collection imageLinks;
        if (images != null) {
            ArrayList namedItems = new ArrayList();
            // Entries that are not NamedFeedItem are dropped, so urls holds only the named items,
            // in list order.
            for (Object element : images) {
                if (element instanceof NamedFeedItem) {
                    namedItems.add(element);
                }
            }

            imageLinks = new ArrayList(AppUtilsKt.collectionSizeOrDefault(namedItems, 10));
            Iterator iterator = namedItems.iterator();

            while (iterator.hasNext()) {
                String link = ((NamedFeedItem) iterator.next()).resolveName();
                // A null resolved name becomes an empty string. This keeps urls the same length as
                // the named items, so the index still lines up with it.
                if (link == null) {
                    link = "";
                }

                imageLinks.add(link);
            }
        } else {
            imageLinks = EmptyList.INSTANCE;
        }

        EmptyList thumbnails = EmptyList.INSTANCE;

        // Example: for images [A named, B other, C named] and item C, urls is [A, C] and the loop
        // below gives index 1.
        List<IdentifiedModel> imageList = page.getViewModel().images.getValue();

        // The index counts only NamedFeedItem entries; a missing item or a null list gives 0.
        int target = 0;
        if (imageList != null) {
            int named = 0;
            for (IdentifiedModel model : imageList) {
                if (!(model instanceof NamedFeedItem)) {
                    continue;
                }
                if (item != null && item.equals(model)) {
                    target = named;
                    break;
                }
                named++;
            }
        }

        // Both lists are copied into new ArrayLists, so an EmptyList result is also passed on as
        // an ArrayList.
        MessageUtilsKt.navigate(
                page.getRouterHost(),
                "gallery",
                AppUtilsKt.mapOfPairs(new Pair[]{
                        new Pair("urls", new ArrayList(imageLinks)),
                        new Pair("thumbnails", new ArrayList(thumbnails)),
                        new Pair("index", new Integer(target))}));
        return Unit.INSTANCE;
    }

    public OpenGalleryCoroutine(FeedbackPage page, NamedFeedItem item, Continuation completion) {
        super(2, completion);
        this.page = page;
        this.item = item;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((OpenGalleryCoroutine) (Object) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object p1, Continuation<?> completion) {
        Continuation created = new OpenGalleryCoroutine(page, item, completion);
        return (Continuation<Unit>) created;
    }

}
