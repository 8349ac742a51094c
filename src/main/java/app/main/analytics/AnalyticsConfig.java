package app.main.analytics;

/** The analytics setup of this install: gaId is the Google Analytics id the events go under. */
public final class AnalyticsConfig {
    public final String gaId;

    public AnalyticsConfig(String gaId) {
        this.gaId = gaId;
    }
}
