/*
 * Zero-argument action that, when run, navigates from the RealNameAuthPage's router host to the
 * "manualRealNameAuth" route and returns Unit.
 */
package app.realname.auth;

import app.chat.message.MessageUtilsKt;

public final class ManualAuthAction extends l0.t.d.k implements l0.t.c.a {
    public final RealNameAuthPage page;

    public ManualAuthAction(RealNameAuthPage realNameAuthPage, String str, int i, String str2) {
        super(0);
        this.page = realNameAuthPage;
    }

    @Override
    public Object b() {
        MessageUtilsKt.navigate(this.page.getRouterHost(), "manualRealNameAuth");
        return kotlin.Unit.INSTANCE;
    }
}
