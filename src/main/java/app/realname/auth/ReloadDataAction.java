/*
 * Zero-argument action that, when run, asks the stored ManualRealNameAuthPage to reload its data
 * and returns Unit.
 */
package app.realname.auth;

public final class ReloadDataAction extends l0.t.d.k implements l0.t.c.a {
    public final ManualRealNameAuthPage page;

    public ReloadDataAction(ManualRealNameAuthPage manualRealNameAuthPage, String str, int i, String str2) {
        super(0);
        this.page = manualRealNameAuthPage;
    }

    @Override
    public Object b() {
        this.page.reloadData();
        return kotlin.Unit.INSTANCE;
    }
}
