/*
 * Binds one who-likes-me list entry to a SayHiHolder. V loads avatarUrl into the avatar with
 * center crop and rounded corners, blurred when showDimImage is set, and fills the sex-and-age
 * tag. It also shows or hides the say-hi and chat buttons, and shows the distance and height texts
 * only when they are non-empty. Each of the three click targets disables itself, launches a
 * coroutine that calls the matching optional callback, and re-enables itself 500 ms later.
 */
package app.me.relationship;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alreria.android.widget.SexAndAgeTagView;

import app.util.AppUtilsKt;
import e.b.a.t;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class WhoLikeMeEpoxyModel extends t<SayHiHolder> {

    /**
     * The text fields default to empty strings because V calls length() on distanceText and
     * heightText; setting either to null would throw NullPointerException.
     */
    public String avatarUrl = "";

    /**
     * This one flag drives two things: the blurred avatar and which callback a root click invokes.
     */
    public boolean showDimImage;

    public String nicknameText = "";

    public int sex;

    public int age;

    public String heightText = "";

    public String distanceText = "";

    public boolean showSayHiButton = true;

    public boolean showChatButton;

    /**
     * Every callback is optional; when null, a tap only disables and re-enables its view.
     */
    public Function0<Unit> itemClickAction;

    public Function0<Unit> sayHiClickAction;

    public Function0<Unit> chatClickAction;

    public Function0<Unit> vipItemClickAction;

    @Override
    public void V(SayHiHolder holder) {
        if (showDimImage) {
            // Transforms run in the given order: crop first, then a blur of radius 20, then
            // rounded corners, so rounding is applied to the blurred image.
            e.f.a.v.j.x1(holder.getAvatarImageView()).load(avatarUrl).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new jp.wasabeef.glide.transformations.BlurTransformation(20), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(e.e.a.b.c.a(8))).into(holder.getAvatarImageView());
        } else {
            e.f.a.v.j.x1(holder.getAvatarImageView()).load(avatarUrl).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(e.e.a.b.c.a(8))).into(holder.getAvatarImageView());
        }
        SexAndAgeTagView sexAndAgeTagView = holder.sexAndAgeView;
        sexAndAgeTagView.a(sex, age);
        final ImageView sayHiButton = holder.sayHiBtn;
        // GONE removes the button from the layout rather than leaving an empty gap.
        sayHiButton.setVisibility(showSayHiButton ? View.VISIBLE : View.GONE);
        sayHiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The view stays unclickable for 500 ms to swallow repeated taps.
                boolean disableClick = true;
                // disableClick is fixed at true, so every tap takes this path.
                if (disableClick) {
                    sayHiButton.setClickable(false);
                }
                // The re-enable is posted only after launchInScope returns, so the 500 ms window
                // counts from that point, not from when the callback finishes.
                AppUtilsKt.launchInScope(
                        AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), (scope, continuation) -> {
                            // The callback is read inside the coroutine, so one assigned after
                            // binding is still used.
                            Function0<Unit> sayHiClickAction = WhoLikeMeEpoxyModel.this.sayHiClickAction;
                            if (sayHiClickAction != null) {
                                sayHiClickAction.invoke();
                            }
                            return Unit.INSTANCE;
                        });
                if (disableClick) {
                    sayHiButton.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            sayHiButton.setClickable(true);
                        }
                    }, 500L);
                }
            }
        });
        final ImageView chatButton = holder.chatBtn;
        // Same tap guard as the say-hi button: the view is unclickable for 500 ms, and
        // chatClickAction runs if set.
        chatButton.setVisibility(showChatButton ? View.VISIBLE : View.GONE);
        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                boolean disableClick = true;
                if (disableClick) {
                    chatButton.setClickable(false);
                }
                AppUtilsKt.launchInScope(
                        AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), (scope, continuation) -> {
                            Function0<Unit> chatClickAction = WhoLikeMeEpoxyModel.this.chatClickAction;
                            if (chatClickAction != null) {
                                chatClickAction.invoke();
                            }
                            return Unit.INSTANCE;
                        });
                if (disableClick) {
                    chatButton.postDelayed(new Runnable() {
                        @Override public final void run() {
                            chatButton.setClickable(true);
                        }
                    }, 500L);
                }
            }
        });
        final View rootView = holder.rootView;
        // The whole item is clickable, with the same 500 ms guard.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                boolean disableClick = true;
                if (disableClick) {
                    rootView.setClickable(false);
                }
                AppUtilsKt.launchInScope(
                        AppUtilsKt.createCoroutineScope(m0.a.q0_2.a()), (scope, continuation) -> {
                            // showDimImage is read when the click runs, so VIP items call
                            // vipItemClickAction instead of itemClickAction.
                            if ((showDimImage)) {
                                Function0<Unit> vipItemClickAction = WhoLikeMeEpoxyModel.this.vipItemClickAction;
                                if (vipItemClickAction != null) {
                                    vipItemClickAction.invoke();
                                }
                            } else {
                                Function0<Unit> itemClickAction = WhoLikeMeEpoxyModel.this.itemClickAction;
                                if (itemClickAction != null) {
                                    itemClickAction.invoke();
                                }
                            }
                            return Unit.INSTANCE;
                        });
                if (disableClick) {
                    rootView.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            rootView.setClickable(true);
                        }
                    }, 500L);
                }
            }
        });
        TextView distanceTextView = holder.distanceTextView;
        // An empty distance uses INVISIBLE so its space stays reserved, while an empty height
        // below uses GONE and collapses. For example, heightText "" hides the height view and
        // frees its space.
        distanceTextView.setVisibility(distanceText.length() == 0 ? View.INVISIBLE : View.VISIBLE);
        distanceTextView.setText(distanceText);
        TextView heightTextView = holder.heightTextView;
        heightTextView.setText(heightText);
        heightTextView.setVisibility(heightText.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int Y() {
        return 2131558639;
    }

}
