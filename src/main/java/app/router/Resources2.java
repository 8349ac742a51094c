package app.router;

/**
 * Resources of the router's own pages.
 */
public final class Resources2 {
    /** The podal container (PodalFragment). */
    public static final int layout_podal = com.alreria.android.R.layout.layout_podal;

    private Resources2() {
    }
}
