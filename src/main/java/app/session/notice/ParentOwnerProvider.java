/*
 * Zero-argument function whose b() returns the fragment it was built with; NoticeListFragment
 * passes itself in.
 */
package app.session.notice;

public final class ParentOwnerProvider extends l0.t.d.k implements l0.t.c.a {
    public final c0.n.d.m ownerFragment;

    @Override
    public Object b() {
        return ownerFragment;
    }

    public ParentOwnerProvider(c0.n.d.m fragment) {
        super(0);
        this.ownerFragment = fragment;
    }
}
