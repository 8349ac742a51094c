package app.chat.message;

import java.util.Map;

import app.im.domain.entity.Message;
import core.error.ApiError;

/**
 * Some messages of a batch update failed; failures holds each failed message with its error (the
 * others were written).
 */
public final class PartialUpdateException extends ApiError {
   public final Map<Message, Throwable> failures;

   public PartialUpdateException(Map<Message, Throwable> failures) {
      super("update " + failures.size() + " messages failed");
      this.failures = failures;
   }
}
