/*
 * Writes a broadcast entry's remaining show time into the child view that the BroadcastListView is
 * showing. Invoked with a LedMessage, it looks up the shown child, finds a TextView in it by
 * resource id, and sets that view's text from a Fragment string resource formatted with
 * getBroadcastShowLeftTime().
 */
package app.match;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.widget.broadcast.LedMessage;

import com.alreria.android.widget.broadcast.BroadcastListView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Runs once per broadcast entry and writes that entry's count into the child the list is showing
 * right now (match and chat list pages).
 */
public final class BroadcastItemUpdater extends Lambda implements Function1 {
    public final BroadcastListView broadcastView;
    public final Fragment fragment;

    public BroadcastItemUpdater(BroadcastListView broadcastListView, Fragment matchPage) {
        super(1);
        this.broadcastView = broadcastListView;
        this.fragment = matchPage;
    }

    @Override
    public Object invoke(Object obj) {
        LedMessage info = (LedMessage) obj;
        l0.t.d.j.e(info, "$receiver");
        // Nothing is written when the list shows no child or the child lacks that text view, and
        // the call still returns Unit.
        View currentShowChildView = broadcastView.getCurrentShowChildView();
        if (currentShowChildView != null) {
            TextView textView = (TextView) currentShowChildView.findViewById(2131362059);
            if (textView != null) {
                textView.setText(fragment.getString(2131886570, Integer.valueOf(info.getBroadcastShowLeftTime())));
            }
        }
        return Unit.INSTANCE;
    }
}
