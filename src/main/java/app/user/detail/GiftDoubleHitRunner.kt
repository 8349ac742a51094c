/*
 * Shows or hides a gift effect on the user page, then suspends the caller until the effect has had
 * its time on screen. A cancellable suspension resolves to a wait in milliseconds, and delay then
 * sleeps it off. If the coroutine is cancelled first, the effect container fades out instead.
 */
package app.user.detail

import android.widget.FrameLayout
import app.acl.GiftSpec
import app.core.ViewIds
import app.util.SvgaHelper
import app.chat.message.fadeIn
import sdk.kit.im.ext.fadeOut
import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

class GiftDoubleHitRunner(private val userPage: UserPage, ){
    
    // 返回值为动画结束后需要继续等待的毫秒数
    suspend operator fun invoke(visible: Boolean, gift: GiftSpec?, alreadyLoaded: Boolean): Unit{
        // Resumes with 1000 when hiding or when only the icon is shown. After an SVGA animation it
        // resumes with whatever is left of a 1000 ms minimum. It resumes with null when the SVGA
        // view is missing, which skips the delay.
        val timeoutMs = suspendCancellableCoroutine<Long?> { continuation ->
            continuation.invokeOnCancellation {
                userPage.findChildView<FrameLayout>(ViewIds.giftEffectContainer)?.fadeOut()
                userPage.findChildView<SVGAImageView>(ViewIds.giftSvgaImageView)?.e()
            }
            // Set when the URL load callback fires. When alreadyLoaded is true it stays 0, so the
            // elapsed time in onFinished is far above 1000 and no extra wait follows.
            val startTime = Ref.LongRef(); startTime.element = 0
            if (!visible) { userPage.findChildView<FrameLayout>(ViewIds.giftEffectContainer)?.fadeOut(); userPage.findChildView<SVGAImageView>(ViewIds.giftSvgaImageView)?.e(); if (continuation.isActive) continuation.resume(1000) } else {
                userPage.findChildView<FrameLayout>(ViewIds.giftEffectContainer)?.fadeIn(); val url = gift?.svgaUrl; val iconUrl = gift?.iconUrl; val svga = userPage.findChildView<SVGAImageView>(ViewIds.giftSvgaImageView)
                // Example: the load callback fires and the one-loop animation finishes 400 ms
                // later. Elapsed is 400, so the caller waits 600 ms more. The isActive checks keep
                // a cancelled or already resumed continuation from being resumed.
                if (svga != null) { if (!url.isNullOrEmpty()) { svga.setLoops(1); if (alreadyLoaded) svga.g() else SvgaHelper.loadUrl(svga, url) { _ -> startTime.element = System.currentTimeMillis() }; svga.setCallback(object : SVGACallback { override fun onStep(frame: Int, percentage: Double) {}; override fun onRepeat() {}; override fun onPause() {}; override fun onFinished() { val elapsed = System.currentTimeMillis() - startTime.element; if (continuation.isActive) { if (elapsed < 1000) continuation.resume(1000 - elapsed) else continuation.resume(0) } } }) } else { Glide.with(svga).load(iconUrl).into(svga); if (continuation.isActive) continuation.resume(1000) } } else { if (continuation.isActive) continuation.resume(null) }
            }
        }; timeoutMs?.takeIf { it > 0 }?.let { kotlinx.coroutines.delay(it) }
    }
    
}
