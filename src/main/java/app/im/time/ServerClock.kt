package app.im.time

import java.util.concurrent.atomic.AtomicLong

/**
 * The IM server's clock as this device sees it: the offset is taken from the server time each
 * authorisation reports. now() never returns the same value twice, so it also serves as the local
 * sequence of a message being sent.
 */
object ServerClock {
    @Volatile
    private var offsetMillis = 0L
    private val last = AtomicLong(0L)

    /** Records the server's time (ms) as of now. */
    @JvmStatic
    fun sync(serverTimeMillis: Long) {
        if (serverTimeMillis > 0) offsetMillis = serverTimeMillis - System.currentTimeMillis()
    }

    /** The server time in milliseconds, strictly increasing across calls. */
    @JvmStatic
    fun now(): Long {
        val t = System.currentTimeMillis() + offsetMillis
        return last.updateAndGet { prev -> if (t > prev) t else prev + 1 }
    }
}
