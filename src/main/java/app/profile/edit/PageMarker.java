/*
 * Declares no members, so implementing it adds a type but no methods to provide.
 */
package app.profile.edit;

public interface PageMarker {
}
