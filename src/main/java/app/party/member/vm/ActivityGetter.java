/*
 * Zero-argument supplier whose b() returns the object it was built with, unchanged, on every call.
 */
package app.party.member.vm;

public final class ActivityGetter extends l0.t.d.k implements l0.t.c.a {
    public final c0.n.d.m activity;

    public ActivityGetter(c0.n.d.m mVar) {
        super(0);
        this.activity = mVar;
    }

    @Override
    public Object b() {
        return this.activity;
    }
}
