/*
 * Writes a lock countdown label into whichever broadcast item the BroadcastListView is showing,
 * using the remaining show time of the LedMessage passed in; i casts its argument to LedMessage
 * and forwards to invoke.
 */
package app.chat.ui;

import android.view.View;
import android.widget.TextView;

import com.alreria.android.R;
import app.core.ViewIds;
import com.alreria.android.widget.broadcast.BroadcastListView;

import app.widget.broadcast.LedMessage;

/**
 * 更新当前广播条目的锁屏倒计时文字
 */
public final class BroadcastTextUpdateLambda extends l0.t.d.k implements l0.t.c.l
{
    public final BroadcastListView broadcastList;

    public BroadcastTextUpdateLambda(BroadcastListView broadcastList) {
        super(1);
        this.broadcastList = broadcastList;
    }

    public final void invoke(LedMessage broadcastItem)
    {
        l0.t.d.j.e(broadcastItem, "$receiver");

        // With no child on screen, or a child without the lock text view, the call changes
        // nothing.
        View currentShowView = broadcastList.getCurrentShowChildView();
        if (currentShowView != null)
        {
            TextView lockText = currentShowView.findViewById(ViewIds.broadcast_item_lock_text);
            if (lockText != null) {
                // The label is 锁屏, then the left time, then an s suffix, so a left time of 5 gives
                // 锁屏5s.
                StringBuilder text = (new StringBuilder()).append("锁屏");
                text.append(broadcastItem.getBroadcastShowLeftTime());
                text.append('s');
                lockText.setText(text.toString());
            }
        }
    }

    @Override
    public Object i(Object p1) {
        invoke((LedMessage) p1);
        return kotlin.Unit.INSTANCE;
    }
}
