package app.chat.message;

import common.error.Failure;

public final class RecordNotFoundException extends Failure {
   public RecordNotFoundException() {
      super("record not found in db");
   }

   public RecordNotFoundException(String message) {
      super(message);
   }

   /**
    * Bit 0 of defaultsMask selects the default text; when that bit is clear, the message is null.
    */
   public RecordNotFoundException(String message, int defaultsMask) {
      super((defaultsMask & 1) != 0 ? "record not found in db" : null);
   }
}
