/*
 * Zero-argument callback run on a list touch. It logs under SCROLL when debugging is on, then
 * calls onListTouch on the fragment's parent if that parent is a ListTouchListener.
 */
package app.chat.list;

import android.util.Log;

import app.debug.DebugFlags;
import app.session.panel.ListTouchListener;

public final class ScrollTouchHandler extends l0.t.d.k implements l0.t.c.a {
    public ScrollTouchHandler(MessageListFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @java.lang.Override
    public Object b() {
        this.run();
        return kotlin.Unit.INSTANCE;
    }

    public final void run() {
        if (DebugFlags.debugEnabled) {
            Log.d("SCROLL", "on list touch");
        }

        androidx.fragment.app.Fragment parent = this.fragment.getParentFragment();
        // A parent of any other type, or no parent at all, leaves listener null, so the touch goes
        // nowhere.
        ListTouchListener listener = (ListTouchListener) (!(parent instanceof ListTouchListener) ? null : parent);
        if (listener != null) {
            listener.onListTouch();
        }

    }

    public final MessageListFragment fragment;
}
