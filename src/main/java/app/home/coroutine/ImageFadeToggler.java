/*
 * Shows or hides a chat avatar ImageView according to a flag and a chat. With the flag false and a
 * chat present, it fades a non-visible view in and loads the user's avatarUrl through Glide,
 * circle-cropped with a cross-fade. In every other case it fades a visible view out. A null view
 * does nothing.
 */
package app.home.coroutine;

import android.widget.ImageView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.im.domain.entity.Chat;
import app.util.AppRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ImageFadeToggler extends Lambda implements Function1 {
    /**
     * True, or a null chat, selects the hide path in invoke.
     */
    public final boolean animate;

    public final Chat chat;

    public ImageFadeToggler(boolean z2, Chat chat) {
        super(1);
        this.animate = z2;
        this.chat = chat;
    }

    @Override
    public Object invoke(Object o) {
        ImageView imageView2 = (ImageView) o;
        if (imageView2 != null) {
            if (!this.animate && this.chat != null) {
                // Visibility 0 is View.VISIBLE, so the fade-in runs only for a view that is
                // invisible or gone. The avatar load below runs either way.
                if (!(imageView2.getVisibility() == 0)) {
                    YoYo.with(Techniques.FadeIn).repeat(0).onStart(new AnimationCallback(1, imageView2)).duration(200).playOn(imageView2);
                }
                // 300 ms cross-fade from the previous drawable to the loaded avatar.
                com.bumptech.glide.request.transition.DrawableCrossFadeFactory crossFadeFactory = new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
                com.bumptech.glide.RequestBuilder requestBuilder = e.f.a.v.j.x1(imageView2).load(this.chat.getUser().avatarUrl).transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop());
                com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions transitionOptions = com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.with(crossFadeFactory);
                if (requestBuilder == null) {
                    throw null;
                }
                requestBuilder.transition(transitionOptions);
                requestBuilder.into(imageView2);
            } else if (imageView2.getVisibility() == 0) {
                // Both fades last 200 ms and play once (repeat 0).
                YoYo.with(Techniques.FadeOut).repeat(0).onEnd(new AnimationCallback(0, imageView2)).duration(200).playOn(imageView2);
            }
        }
        return Unit.INSTANCE;
    }
}
