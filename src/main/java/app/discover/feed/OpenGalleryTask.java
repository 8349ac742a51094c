/*
 * Coroutine body that opens the gallery for a pressed feed image. It collects the names of every
 * NamedFeedItem in the feed's current result list and finds the pressed item's position among
 * those same items. It then navigates to "gallery" with the names as urls, an empty thumbnails
 * list and that index. For items A (named), B (not named) and C (named), with a press on C, urls
 * holds the names of A and C and index is 1.
 */
package app.discover.feed;

import app.util.AppUtilsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.chat.message.MessageUtilsKt;

@DebugMetadata(c = "com.alreria.android.pages.discover.NewFeedsPage$onImagePressed$1", f = "NewFeedsPage.kt", l = {}, m = "invokeSuspend")
public final class OpenGalleryTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final IdentifiedModel $feedItem;
    public final NewFeedsPage this$0;

    public OpenGalleryTask(NewFeedsPage newFeedsPage, IdentifiedModel identifiedModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = newFeedsPage;
        this.$feedItem = identifiedModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new OpenGalleryTask(this.this$0, this.$feedItem, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        // Builds a new task for the given continuation and runs its body right away, with Unit as
        // the incoming result.
        return new OpenGalleryTask(this.this$0, this.$feedItem, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Collection urls;
        AppUtilsKt.throwOnFailure(obj);
        NewFeedsViewModel viewModel = NewFeedsPage.viewModelOf(this.this$0);
        List<IdentifiedModel> feedItems = viewModel.getResultState().getValue();
        // With no result value yet, urls is empty.
        if (feedItems != null) {
            Collection namedItems = new ArrayList();
            for (IdentifiedModel item : feedItems) {
                if (item instanceof NamedFeedItem) {
                    namedItems.add(item);
                }
            }
            ArrayList names = new ArrayList(AppUtilsKt.collectionSizeOrDefault(namedItems, 10));
            for (Object namedItem : namedItems) {
                String name = ((NamedFeedItem) namedItem).resolveName();
                // A null name becomes an empty string, so urls keeps one entry per named item and
                // the indexes stay aligned.
                if (name == null) {
                    name = "";
                }
                names.add(name);
            }
            urls = names;
        } else {
            urls = EmptyList.INSTANCE;
        }
        // Thumbnails are always sent as an empty list.
        List thumbnails = EmptyList.INSTANCE;
        List<IdentifiedModel> currentItems = this.this$0.getViewModel().getResultState().getValue();
        // A null list gives index 0; an item that is not among the named ones gives -1 from
        // indexOf.
        Integer index = currentItems != null ? namedIndexOf(currentItems) : 0;
        MessageUtilsKt.navigate(this.this$0.getRouterHost(), "gallery", AppUtilsKt.mapOfPairs(new Pair("urls", new ArrayList(urls)), new Pair("thumbnails", new ArrayList(thumbnails)), new Pair("index", index)));
        return Unit.INSTANCE;
    }

    // Filters with the same NamedFeedItem test as the url list, so the position counts only
    // entries that also appear in urls.
    private int namedIndexOf(List<IdentifiedModel> items) {
        List<IdentifiedModel> named = new ArrayList<>();
        for (IdentifiedModel item : items) {
            if (item instanceof NamedFeedItem) {
                named.add(item);
            }
        }
        return named.indexOf(this.$feedItem);
    }
}
