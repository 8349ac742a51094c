/*
 * Shared bind logic for album images: it loads url into the holder's image view with a center crop
 * and rounded corners, then installs a throttled click listener that calls onClick.
 */
package app.epoxy.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyModelWithHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class AlbumImageModelBase extends EpoxyModelWithHolder<AlbumViewHolder> {
    /**
     * The empty-string default means the load receives a non-null url unless setUrl(null) is
     * called.
     */
    public String url = "";
    public Function0<Unit> onClick;

    @Override
    public void bind(final AlbumViewHolder holder) {
        e.f.a.v.j.x1(holder.getImage()).load(url).transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(e.e.a.b.c.a(4))).into(holder.getImage());
        View view = holder.getImage();
        if (view != null) {
            // The same view serves as both throttle target and image, and for 500 ms after a click
            // it ignores further taps. Passing the model lets the listener read onClick at click
            // time.
            view.setOnClickListener(new ThrottledClickListener(view, true, view, 500L, this));
        }
    }

    @Override
    public int getDefaultLayout() {
        return 2131558723;
    }
}
