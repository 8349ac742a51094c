/*
 * Empty marker interface that declares no members of its own.
 */
package app.chat.ttui;

public interface MessageItemMarker {}
