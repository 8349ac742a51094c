/*
 * Toggles the double-hit button on the user page. True fades it in and false fades it out, both
 * over 300 ms through the message utilities, and every call returns Unit.
 */
package app.user.detail;

import app.chat.message.MessageUtilsKt;
import app.core.ViewIds;
import com.alreria.android.widget.DoubleHitView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DoubleHitFabVisibility extends Lambda<Unit> implements Function1<Boolean, Unit> {

    public final UserPage fragment;

    public DoubleHitFabVisibility(UserPage userFragment) {
        super(1);
        this.fragment = userFragment;
    }

    @Override
    public Unit invoke(Boolean visible) {
        if (visible.booleanValue()) {
            // The view is looked up on each call rather than held. A call made while the page has
            // no such child does nothing.
            DoubleHitView doubleHitFab = (DoubleHitView) fragment.findChildView(ViewIds.doubleHitFab);
            if (doubleHitFab != null) {
                MessageUtilsKt.fadeIn(doubleHitFab, 300L);
            }
        } else {
            DoubleHitView fab = (DoubleHitView) fragment.findChildView(ViewIds.doubleHitFab);
            if (fab != null) {
                MessageUtilsKt.fadeOut(fab, 300L);
            }
        }
        return Unit.INSTANCE;
    }
}
