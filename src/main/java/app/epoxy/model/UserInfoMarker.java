/*
 * Empty interface with no members, usable only as a type tag.
 */
package app.epoxy.model;

public interface UserInfoMarker {
}
