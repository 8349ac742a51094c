/*
 * Turns a server start time into the seconds elapsed for the current call, keeping the tracked
 * call id and start time in shared static state.
 */
package app.call.ui2;

import java.util.concurrent.atomic.AtomicLong;

public final class CallTimer {
   public static long lastCallId;
   public static final CallTimer Companion = null;
   public static AtomicLong startSeconds = new AtomicLong(0L);

   /**
    * A new callId replaces the stored start, and so does a stored start of zero or less, which
    * covers callId 0 on first use. serverStart must be in epoch seconds: a start of 1000 and a
    * clock of 1030500 ms give 1030 minus 1000, which is 30.
    */
   public static final int elapsedSeconds(long callId, long serverStart) {
      if(lastCallId != callId) {
         lastCallId = callId;
         startSeconds.set(serverStart);
      }

      if(startSeconds.get() <= 0L) {
         startSeconds.set(serverStart);
      }

      return (int)(System.currentTimeMillis() / (long)1000 - startSeconds.get());
   }
}
