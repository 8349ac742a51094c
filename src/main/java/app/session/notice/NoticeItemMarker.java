/*
 * Empty marker type that NoticeItemModel's content and time setters return for chaining.
 */
package app.session.notice;

public interface NoticeItemMarker {
}
