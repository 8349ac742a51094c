package app.main.analytics;

/** The analytics setup, set by the host when analytics starts; null before (reports leave it empty). */
public final class AnalyticsHolder {
    public static volatile AnalyticsConfig config;

    private AnalyticsHolder() {
    }
}
