/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package app.me.relationship;

public interface RelationshipContract {

}
