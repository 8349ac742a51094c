// Stands in for the shrunk path-data node of SmartRefreshLayout 1.x's internal path parser (e.q.a.a.c.d.a): one command letter and its numbers.
package e.q.a.a.c.d;

public final class a {
    /** The path command letter, e.g. 'M' or 'L'. */
    public final char type;
    /** The command's numbers. */
    public final float[] params;

    public a(char type, float[] params) {
        this.type = type;
        this.params = params;
    }
}
