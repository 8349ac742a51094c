/*
 * Zero-argument callback. Each invoke asks ChatTracker to retry loading for the presenter it was
 * built with, then returns Unit.
 */
package app.user.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshAction extends Lambda<Unit> implements Function0<Unit> {

    public final ChatTracker presenter;

    public RefreshAction(ChatTracker userDetailPresenter) {
        super(0);
        this.presenter = userDetailPresenter;
    }

    @Override
    public Unit invoke() {
        ChatTracker.retryLoad(this.presenter);
        return Unit.INSTANCE;
    }
}
