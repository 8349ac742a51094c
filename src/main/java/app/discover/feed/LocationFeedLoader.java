/*
 * Function of a UserInfo receiver: it checks the user is non-null and launches a
 * ThumbUpItemCoroutine on the thumb-up page, handing over itself and the user. It returns Unit at
 * once while the coroutine runs on the page's view.
 */
package app.discover.feed;

import android.content.Context;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model.UserInfo;

public final class LocationFeedLoader extends Lambda implements Function1 {
    public final FeedThumbUpPage this$0;

    public LocationFeedLoader(FeedThumbUpPage feedThumbUpPage, Context context) {
        super(1);
        this.this$0 = feedThumbUpPage;
    }

    @Override
    public Object invoke(Object obj) {
        UserInfo userInfo = (UserInfo) obj;
        Intrinsics.checkNotNullParameter(userInfo, "$receiver");
        this.this$0.launchOnView(new ThumbUpItemCoroutine(this, userInfo));
        return Unit.INSTANCE;
    }
}
