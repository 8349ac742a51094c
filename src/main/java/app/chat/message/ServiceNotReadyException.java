package app.chat.message;

import common.error.Failure;

public final class ServiceNotReadyException extends Failure {
   /**
    * The message is the name plus " NOT READY", e.g. "chat NOT READY".
    */
   public ServiceNotReadyException(String serviceName) {
      super(serviceName + " NOT READY");
   }
}
