/*
 * Callback that takes a ChatPhotoRequest and passes its path to ChatTracker.updateReason for the
 * captured page, then returns Unit.
 */
package app.user.detail;

import app.image.local.ChatPhotoRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReasonChangeLambda extends Lambda implements Function1 {

    public final ChatTracker page;

    public ReasonChangeLambda(ChatTracker reportUserPage) {
        super(1);
        this.page = reportUserPage;
    }

    @Override
    public Object invoke(Object receiver) {
        ChatPhotoRequest request = (ChatPhotoRequest) receiver;
        // A null request throws here, before the page is touched.
        Intrinsics.checkNotNullParameter(request, "$receiver");
        ChatTracker.updateReason(this.page, request.path);
        return Unit.INSTANCE;
    }
}
