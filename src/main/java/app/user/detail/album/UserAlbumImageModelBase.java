/*
 * Base Epoxy model for one album image. bind loads imageUrl into the holder's image view and draws
 * a card stroke when strokeSelected is set. The click listener is attached only while the view is
 * in the window, and it reads clickAction from the model at click time.
 */
package app.user.detail.album;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.google.android.material.card.MaterialCardView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class UserAlbumImageModelBase extends EpoxyModelWithHolder<UserAlbumImageHolder> {
    public Function0<Unit> clickAction;
    /**
     * When true, bind gives the card a theme-colored stroke; when false it sets the stroke width
     * to 0.
     */
    public boolean strokeSelected;
    public String imageUrl = "";

    @Override
    public int getDefaultLayout() {
        return 2131558629;
    }

    @Override
    public void bind(UserAlbumImageHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        e.f.a.v.j.x1((ImageView) holder.imageDelegate.getValue(holder, UserAlbumImageHolder.properties[1])).load(this.imageUrl).centerInside().into((ImageView) holder.imageDelegate.getValue(holder, UserAlbumImageHolder.properties[1]));
        MaterialCardView setStrokeWidth = holder.cardView();
        // Both branches set the width, so a recycled card never keeps a stroke left over from an
        // earlier item.
        if (strokeSelected) {
            setStrokeWidth.setStrokeWidth(e.e.a.b.c.a(1));
            Context context = setStrokeWidth.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "this.context");
            Intrinsics.checkNotNullParameter(context, "context");
            int colorOnPrimary = com.google.android.material.R.attr.colorOnPrimary;
            Intrinsics.checkNotNullParameter(context, "context");
            // Resolve the theme attribute, then use its color resource if it points to one
            TypedValue value = new TypedValue();
            context.getTheme().resolveAttribute(colorOnPrimary, value, true);
            Intrinsics.checkNotNullParameter(value, "typedValue");
            Intrinsics.checkNotNullParameter(context, "context");
            int resourceId = value.resourceId;
            // A positive resourceId means the attribute points to a color resource, which is then
            // looked up; otherwise value.data already holds the color itself.
            setStrokeWidth.setStrokeColor(resourceId > 0 ? ContextCompat.getColor(context, resourceId) : value.data);
        } else {
            setStrokeWidth.setStrokeWidth(0);
        }
    }

    @Override
    public void onViewAttachedToWindow(UserAlbumImageHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        View it = holder.cardView();
        if (it != null) {
            // Attached here and removed on detach, so only cards currently in the window carry a
            // listener.
            it.setOnClickListener(new ImageCardClickListener(it, true, it, 500L, this));
        }
    }

    @Override
    public void onViewDetachedFromWindow(UserAlbumImageHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Clearing the listener stops a detached card from keeping this model reachable through
        // it.
        holder.cardView().setOnClickListener(null);
    }
}
