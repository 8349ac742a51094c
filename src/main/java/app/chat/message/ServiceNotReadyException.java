/*
 * An ApiError whose message is the service name followed by " NOT READY".
 */
package app.chat.message;

import core.error.ApiError;

public final class ServiceNotReadyException extends ApiError {
   public ServiceNotReadyException(String serviceName) {
      super(serviceName + " NOT READY");
   }
}
