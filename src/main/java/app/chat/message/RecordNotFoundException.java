package app.chat.message;

import core.error.ApiError;

public final class RecordNotFoundException extends ApiError {
   public RecordNotFoundException() {
      super("record not found in db");
   }

   public RecordNotFoundException(String message) {
      super(message);
   }

   /**
    * Bit 0 of defaultsMask selects the default text; when that bit is clear, message is kept.
    */
   public RecordNotFoundException(String message, int defaultsMask) {
      super((defaultsMask & 1) != 0 ? "record not found in db" : message);
   }
}
