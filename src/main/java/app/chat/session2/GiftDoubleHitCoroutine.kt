/*
 * Shows or hides the gift effect overlay on the chat page, then suspends the caller until the
 * effect has had its time. A double hit fades the overlay in and either plays an SVGA once or
 * shows the static icon through Glide. Otherwise the overlay is faded out. Each path resumes with
 * a number of extra milliseconds, which is then delayed.
 */
package app.chat.session2

import android.widget.FrameLayout
import app.acl.GiftSpec
import app.core.ViewIds
import app.util.SvgaHelper
import app.chat.message.fadeIn
import sdk.kit.im.ext.fadeOut
import app.util.isJobActive
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGACallback
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun giftDoubleHit(page: ChatSessionPage, gift: GiftSpec?, doubleHit: Boolean, withSvgaAnim: Boolean) {
    val svga = gift?.svgaUrl
    val icon = gift?.iconUrl
    // duration is the extra wait in milliseconds that the branch below resumes with.
    val duration = suspendCancellableCoroutine<Long> { continuation ->
        continuation.invokeOnCancellation {
            page.findViewById<FrameLayout>(ViewIds.giftEffectContainer)?.fadeOut()
            page.findViewById<SVGAImageView>(ViewIds.giftSvgaImageView)?.e()
        }
        // set once the SVGA resource is ready; the finish callback measures the played time from it
        var start = 0L

        if (doubleHit) {
            page.findViewById<FrameLayout>(ViewIds.giftEffectContainer)?.fadeIn()
            page.findViewById<SVGAImageView>(ViewIds.giftSvgaImageView)?.apply {
                // A non-empty SVGA URL plays the animation; a null or empty one falls back to the
                // icon image.
                if (!svga.isNullOrEmpty()) {
                    // A single loop makes onFinished mark the end of one pass.
                    loops = 1
                    if (withSvgaAnim) {
                        g()
                    } else {
                        SvgaHelper.loadUrl(this, svga, {
                            start = System.currentTimeMillis()
                        })
                    }
                    setCallback(object : SVGACallback {
                        override fun onPause() {

                        }

                        // Pads the effect to one second: finishing 400 ms after start gives 1000 −
                        // 400 = 600 ms of extra delay, and 1000 ms or more gives 0.
                        override fun onFinished() {
                            val durationLimit = 1_000L
                            val diff = System.currentTimeMillis() - start
                            // Resumes only when page.lifecycleScope.isJobActive() returns true.
                            if (page.lifecycleScope.isJobActive()) {
                                if (diff < durationLimit) {
                                    continuation.resume(durationLimit - diff)
                                } else {
                                    continuation.resume(0)
                                }
                            }
                        }

                        override fun onStep(p0: Int, p1: Double) {
                        }

                        override fun onRepeat() {

                        }
                    })
                } else {
                    // The icon is static, so there is no playback to measure and the caller waits
                    // a fixed 1000 ms.
                    Glide.with(this).load(icon).into(this)
                    if (page.lifecycleScope.isJobActive()) {
                        continuation.resume(1_000L)
                    }
                }
            }

        } else {
            // Without a double hit the overlay fades out and e() is called, but the caller still
            // waits 1000 ms.
            page.findViewById<FrameLayout>(ViewIds.giftEffectContainer)?.fadeOut()
            page.findViewById<SVGAImageView>(ViewIds.giftSvgaImageView)?.apply {
                e()
            }
            if (continuation.isActive) {
                continuation.resume(1_000L)
            }
        }
    }

    // A zero result skips the delay.
    if (duration != null && duration > 0) {
        delay(duration)
    }
}
