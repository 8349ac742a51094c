/*
 * Keyword-click callback that NoticeListFragment installs on its list controller; for the string
 * it receives, it starts a NoticePageSendCoroutine through the fragment's launchTask, handing over
 * itself and that string.
 */
package app.session.notice;

import l0.t.d.j;

public final class KeywordSearchAction extends l0.t.d.k implements l0.t.c.l {
    public final NoticeListFragment fragment;

    @Override
    public Object i(Object obj) {
        String it = (String) obj;
        j.e(it, "$receiver");
        fragment.launchTask(new NoticePageSendCoroutine(this, it, null));
        return kotlin.Unit.INSTANCE;
    }

    public KeywordSearchAction(NoticeListFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
