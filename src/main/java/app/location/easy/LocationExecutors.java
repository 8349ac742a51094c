/*
 * Supplies one shared fixed pool of five threads for location I/O work.
 */
package app.location.easy;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LocationExecutors {
   // Always null.
   public static final LocationExecutors instance = null;
   /**
    * Created when the class loads; at most five tasks run at once and further tasks queue.
    */
   public static final ExecutorService ioExecutor = Executors.newFixedThreadPool(5);

   public static final ExecutorService getIoExecutor() {
      ExecutorService ioExecutor = LocationExecutors.ioExecutor;
      return ioExecutor;
   }
}
