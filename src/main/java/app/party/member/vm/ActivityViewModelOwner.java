/*
 * Zero-argument supplier whose b() passes the stored object and the label requireActivity() to
 * e.d.a.a.a.c and returns the result.
 */
package app.party.member.vm;

public final class ActivityViewModelOwner extends l0.t.d.k implements l0.t.c.a {
    public final c0.n.d.m activity;

    public ActivityViewModelOwner(c0.n.d.m mVar) {
        super(0);
        this.activity = mVar;
    }

    @Override
    public Object b() {
        return e.d.a.a.a.c(this.activity, "requireActivity()");
    }
}
