/*
 * An empty final class with no fields, methods or constructor of its own.
 */
package app.user.detail;

public final class AlbumPlaceholder {
}
