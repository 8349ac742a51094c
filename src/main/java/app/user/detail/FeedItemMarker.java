/*
 * Empty marker interface that declares no methods or constants.
 */
package app.user.detail;

public interface FeedItemMarker {
}
