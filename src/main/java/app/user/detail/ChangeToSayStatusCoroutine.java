/*
 * Rewrites the timeline so that every item carries one shared, modified user info. It reads the
 * current items and falls back to an empty list when there are none. It then takes the user info
 * of the item that l0.o.f.j returns. One copy of that user info is built through UserInfo.copy
 * with the constant arguments shown, every item is copied with it, and the new list replaces the
 * old value. The body has no suspension point, so one invokeSuspend pass does all the work.
 */
package app.user.detail;

import app.model.UserInfo;
import app.discover.feed.FeedItem;
import app.util.AppUtilsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.alreria.android.pages.detail.TimeLineViewModel$changeToSayStatus$1", f = "TimeLineViewModel.kt", l = {}, m = "invokeSuspend")
public final class ChangeToSayStatusCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TimeLineViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtilsKt.throwOnFailure(obj);
        List<FeedItem> items = this.viewModel.getTimelineItems().getValue();
        List arrayList;
        if (items != null) {
            arrayList = l0.o.f.x(items);
        } else {
            arrayList = new ArrayList();
        }
        FeedItem feedItem = (FeedItem) l0.o.f.j(arrayList);
        if (feedItem != null) {
            UserInfo userInfo = feedItem.userInfo;
            if (userInfo != null) {
                // The single copy is shared by all rebuilt items, so each item ends up with the
                // same user info, even items that held a different one before.
                UserInfo copy = UserInfo.copy(userInfo, 0L, null, null, 0, 0, false, false, false, true, false, 0, null, null, false, false, null, null, null, null, null, null, null, null, false, false, false, false, null, 0, null, false, 0, 0, null, null, null, -257, 15);
                List<FeedItem> arrayList2 = new ArrayList<>();
                for (Object item : arrayList) {
                    arrayList2.add(FeedItem.copy$default((FeedItem) item, 0L, copy, 0, null, 0L, false, 0L, null, null, 509));
                }
                this.viewModel.getTimelineItems().setValue(arrayList2);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation completion = (Continuation) obj2;
        return new ChangeToSayStatusCoroutine(this.viewModel, completion).invokeSuspend(Unit.INSTANCE);
    }

    public ChangeToSayStatusCoroutine(TimeLineViewModel timeLineViewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = timeLineViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ChangeToSayStatusCoroutine(this.viewModel, completion);
    }
}
