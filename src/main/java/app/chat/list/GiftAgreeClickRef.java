/*
 * Turns a gift-agree click that carries a request id string into a GiftAgreeTask, launched through
 * MessageListFragment.launch. i casts its argument and returns kotlin.Unit.
 */
package app.chat.list;

public final class GiftAgreeClickRef extends l0.t.d.i implements l0.t.c.l {
    @java.lang.Override
    public Object i(Object requestId) {
        this.invoke((String) requestId);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(String p1) {
        l0.t.d.j.e(p1, "p1");
        MessageListFragment fragment = (MessageListFragment) this.receiver;
        // A null receiver makes throw null raise a NullPointerException, and no task is launched.
        if (fragment == null) {
            throw null;
        } else {
            l0.t.d.j.e(p1, "requestId");
            fragment.launch(new GiftAgreeTask(fragment, p1, null));
        }
    }

    public GiftAgreeClickRef(MessageListFragment fragment) {
        super(1, fragment, MessageListFragment.class, "onRequestGiftAgreeClick",
                "onRequestGiftAgreeClick(Ljava/lang/String;)V", 0);
    }
}
