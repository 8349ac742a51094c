/*
 * Shows a combo gift on the SVGA view, either playing its animation or loading its static icon
 * with Glide, or fades the view out when there is no combo hit. The function suspends until the
 * chosen branch reports how much longer to wait. It then delays for that time, which keeps each
 * display on screen for at least about one second. If the coroutine is cancelled, the view is
 * faded out.
 */
package app.call.ui2

import app.acl.GiftSpec
import app.chat.message.fadeIn
import app.chat.message.fadeOut
import app.core.ViewIds
import app.util.SvgaHelper
import app.util.delay
import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Suspend function for gift double-hit / combo display.
 * Shows or hides the gift animation, then waits out the remaining display time.
 */
internal suspend fun CallUI.GiftDoubleHitJob(
    hasComboHit: Boolean,
    giftInfo: GiftSpec?,
    reuseSvgaAnimation: Boolean,
) {
    val giftSvga = giftInfo?.svgaUrl
    val giftIcon = giftInfo?.iconUrl
    // animStart is set only when the loader's callback fires. When the animation is reused, it
    // stays 0, so the elapsed time is very large and no extra wait is added.
    var animStart = 0L
    val minDelay = 1000L
    // Each path below resumes exactly once with a wait time in milliseconds. The isActive checks
    // prevent resuming after cancellation or a second resume.
    val waitMs = suspendCancellableCoroutine<Long> { cont ->
        fun getGiftImageView() = view?.findViewById<SVGAImageView>(ViewIds.giftSvgaImageView)
        cont.invokeOnCancellation {
            getGiftImageView()?.fadeOut()
            getGiftImageView()?.e()
        }
        // With no combo hit, the view is faded out and the caller still waits the full minimum
        // delay.
        if (!hasComboHit) {
            getGiftImageView()?.fadeOut()
            getGiftImageView()?.e()
            if (cont.isActive) {
                cont.resume(minDelay)
            }
            return@suspendCancellableCoroutine
        }
        getGiftImageView()?.fadeIn()
        getGiftImageView()?.also {
            if (!giftSvga.isNullOrEmpty()) {
                it.loops = 1
                if (reuseSvgaAnimation) {
                    it.g()
                } else {
                    SvgaHelper.`loadUrl$default`(
                        SvgaHelper.INSTANCE,
                        it,
                        giftSvga,
                        { _: Any? ->
                            animStart = System.currentTimeMillis()
                        },
                        null,
                        false,
                        4
                    )
                }
                // The callback is set after the animation starts. The wait is decided only when
                // playback finishes, because the view plays only once.
                it.callback = object : SVGACallback {
                    override fun onPause() {}
                    override fun onFinished() {
                        val elapsed = System.currentTimeMillis() - animStart
                        // For example, if the animation finishes 400 ms after it starts, the
                        // remaining wait is 600 ms; at 1500 ms, no further wait is added.
                        val delayMs = if (elapsed < minDelay) minDelay - elapsed else 0L
                        if (cont.isActive) {
                            cont.resume(delayMs)
                        }
                    }

                    override fun onStep(frame: Int, percentage: Double) {}
                    override fun onRepeat() {}

                }
            } else {
                // A static icon has no finish event, so the fixed minimum delay is used.
                Glide.with(it).load(giftIcon).into(it)
                if (cont.isActive) {
                    cont.resume(minDelay)
                }
            }

        } ?: run {
            if (cont.isActive) {
                cont.resume(minDelay)
            }
        }
    }
    if (waitMs > 0L) {
        delay(waitMs)
    }

}
