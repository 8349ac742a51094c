// Stands in for the shrunk Insetter side record (f0.a.a.i, internal to dev.chrisbanes.insetter): for each side, the inset types applied to it.
package f0.a.a;

public final class i {
    /** Types applied to the left side. */
    public int a;
    /** Types applied to the top side. */
    public int b;
    /** Types applied to the right side. */
    public int c;
    /** Types applied to the bottom side. */
    public int d;

    /** The types applied to any side. */
    public int a() {
        return a | b | c | d;
    }
}
