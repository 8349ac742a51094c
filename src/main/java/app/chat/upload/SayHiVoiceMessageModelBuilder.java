/*
 * Empty type that setContent, setIdsFromNumbers and setTimeTitle return for chaining.
 */
package app.chat.upload;

public interface SayHiVoiceMessageModelBuilder {
}
