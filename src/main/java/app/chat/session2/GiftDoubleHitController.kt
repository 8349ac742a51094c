/*
 * Queues incoming gifts and replays them on the main thread, one every tickMillis, through
 * hitStateListener and hitCountListener, while keeping a running combo count for the user's own
 * gifts. The first call starts a drain job, and later calls reuse it while it is active. Each own
 * gift restarts a delayMillis timer; when it expires it reports false and resets the combo.
 * stopAllAndClear cancels both jobs and clears the combo state and the queue.
 */
package app.chat.session2

import app.acl.GiftSpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GiftDoubleHitController {
    private val delayMillis: Long = 5000
    private val tickMillis: Long = 200
    private var reinitJob: Job? = null
    private var newGiftJob: Job? = null
    private var lastGift: GiftSpec? = null
    private var pendingGift: GiftSpec? = null
    private var comboCount: Int = 0
    private val recentGifts = MessageQueue()

    var doubleHitHandler: (suspend (Boolean, GiftSpec?, Boolean) -> Unit)? = null
    var hitStateListener: ((Boolean) -> Unit)? = null
    var hitCountListener: ((GiftSpec, Int) -> Unit)? = null

    suspend fun onNewGiftCome(gift: GiftSpec, count: Int, isMeGift: Boolean): Unit = withContext(Dispatchers.Main) {
        recentGifts.add(gift, count, isMeGift)

        // Only one drain loop runs at a time. Later calls just add to the queue, and the running
        // loop picks those entries up because it checks isNotEmpty on every pass.
        if (newGiftJob?.isActive != true) {
            newGiftJob = async {
                withContext(Dispatchers.Main) {
                    var currentState: Boolean? = null
                    while (recentGifts.isNotEmpty()) {
                        val model = recentGifts.popTop!!
                        // hitStateListener fires only when the sender side changes between
                        // consecutive entries, not for every entry.
                        if (currentState != model.isMe) {
                            currentState = model.isMe
                            hitStateListener?.invoke(model.isMe)
                        }

                        val shownCount = if (model.isMe && model.gift.giftId == lastGift?.giftId) comboCount else model.count
                        hitCountListener?.invoke(model.gift, shownCount)
                        delay(tickMillis)
                    }
                }
            }
        }

        if (!isMeGift) return@withContext

        // Example: with the combo at 0, gift A with count 2 gives comboCount 2. Sending A again
        // with count 3 raises it to 5, while sending B with count 1 resets it to 1.
        if (comboCount == 0) {
            lastGift = gift
        }

        // The same gift sent again adds to the running combo; a different one starts a new combo
        if (gift.giftId == lastGift?.giftId) {
            comboCount += count
        } else {
            lastGift = gift
            comboCount = count
        }
        hitCountListener?.invoke(gift, comboCount)

        // withContext waits for its children, so this call returns only after the queue drains and
        // this timer either runs out or is cancelled by a later own gift.
        async {
            withContext(Dispatchers.Main) {
                reinitJob?.cancel()
                reinitJob = null
                // Restart the timer that ends the combo after delayMillis
                reinitJob = launch {
                    hitStateListener?.invoke(true)
                    delay(delayMillis)

                    hitStateListener?.invoke(false)
                    comboCount = 0
                    lastGift = null
                    reinitJob?.cancel()
                }
            }
        }

        hitStateListener?.invoke(true)
    }

    suspend fun stopAllAndClear() {
        reinitJob?.cancel()
        newGiftJob?.cancel()

        comboCount = 0
        lastGift = null
        pendingGift = null
        recentGifts.clear()

        hitStateListener?.invoke(false)
        doubleHitHandler?.invoke(false, null, false)
    }

}
