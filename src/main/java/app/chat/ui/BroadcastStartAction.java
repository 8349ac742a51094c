/*
 * Wraps a no-argument callback around a BroadcastListView: both invoke and b call start on that
 * list and return kotlin.Unit.INSTANCE.
 */
package app.chat.ui;

import com.alreria.android.widget.broadcast.BroadcastListView;

import l0.t.c.a;

/**
 * 公屏锁屏结束
 */
public final class BroadcastStartAction extends l0.t.d.k implements a
{
    public final BroadcastListView broadcastList;

    public BroadcastStartAction(BroadcastListView broadcastList) {
        super(0);
        this.broadcastList = broadcastList;
    }

    public final Object invoke()
    {
        broadcastList.start();
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public Object b() {
        // b goes through invoke, so start runs once per b call and the Unit invoke returns is
        // dropped.
        this.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
