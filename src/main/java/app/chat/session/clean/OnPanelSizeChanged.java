package app.chat.session.clean;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The size of a shown panel changed: the panel is laid out again at its new size. */
public final class OnPanelSizeChanged implements Function1<View, Unit> {
    public static final OnPanelSizeChanged INSTANCE = new OnPanelSizeChanged();

    @Override
    public Unit invoke(View panel) {
        if (panel != null) {
            panel.requestLayout();
        }
        return Unit.INSTANCE;
    }
}
