package app.home.coroutine;

import android.widget.ImageView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.im.domain.entity.Chat;
import app.util.AppRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the chat user's avatar with a fade when animate is false and a chat is present. Otherwise
 * a visible image fades out. A null image view is ignored.
 */
public final class ImageFadeToggler extends Lambda implements Function1 {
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
                // 0 is View.VISIBLE, so the fade-in starts only from a hidden view and repeated
                // calls do not restart it.
                if (!(imageView2.getVisibility() == 0)) {
                    YoYo.with(Techniques.FadeIn).repeat(0).onStart(new AnimationCallback(1, imageView2)).duration(200).playOn(imageView2);
                }
                e.f.a.t.j.a crossFadeFactory = new e.f.a.t.j.a(300, true);
                // A chat whose getUser() returns null throws here.
                e.f.a.j requestBuilder = (AppRequestBuilder) e.f.a.v.j.x1(imageView2).v(this.chat.getUser().avatarUrl).C(new e.f.a.p.x.c.k(), true);
                e.f.a.l transitionOptions = new e.f.a.p.x.e.c();
                e.f.a.v.j.v(crossFadeFactory, "Argument must not be null");
                transitionOptions.a = crossFadeFactory;
                if (requestBuilder == null) {
                    throw null;
                }
                e.f.a.v.j.v(transitionOptions, "Argument must not be null");
                requestBuilder.E = transitionOptions;
                requestBuilder.R = false;
                requestBuilder.N(imageView2);
            } else if (imageView2.getVisibility() == 0) {
                // A view that is already hidden is left alone, so the fade-out never runs twice.
                YoYo.with(Techniques.FadeOut).repeat(0).onEnd(new AnimationCallback(0, imageView2)).duration(200).playOn(imageView2);
            }
        }
        return Unit.INSTANCE;
    }
}
