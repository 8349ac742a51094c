package app.call.ui2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** K1: the in-call clock counts from the server's start of the current call. */
public class CallTimerTest {
    @Test
    public void elapsedSecondsRestartsWithEachNewCall() {
        long now = System.currentTimeMillis() / 1000;
        assertEquals(30, CallTimer.elapsedSeconds(7001, now - 30), 1);
        // the same call keeps its first start, whatever start is handed in later
        assertEquals(30, CallTimer.elapsedSeconds(7001, now - 5), 1);
        // a new call id takes the new start
        assertEquals(5, CallTimer.elapsedSeconds(7002, now - 5), 1);
    }
}
