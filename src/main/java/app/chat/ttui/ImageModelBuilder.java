/*
 * Member-less interface that ImageModel's with* methods return for chaining.
 */
package app.chat.ttui;

public interface ImageModelBuilder {
}
