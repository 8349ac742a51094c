/*
 * Empty builder type returned by LeftTextItemModel's text setter for chaining.
 */
package app.chat.upload;

public interface LeftTextItemModelBuilder {
}
