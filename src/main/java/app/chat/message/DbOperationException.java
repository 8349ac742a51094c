/*
 * An ApiError whose message is "db operation error: " followed by the cause's message.
 */
package app.chat.message;

import core.error.ApiError;

public final class DbOperationException extends ApiError {
   public DbOperationException(Exception cause) {
      super("db operation error: " + cause.getMessage());
   }
}
