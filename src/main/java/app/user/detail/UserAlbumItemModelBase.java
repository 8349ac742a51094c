/*
 * Binds one album photo into its holder. A Glide request loads imageUrl into the image,
 * center-cropped and then rounded at 4dp, and a throttled click listener is attached. The audit
 * status text is shown only when it is non-empty.
 */
package app.user.detail;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.util.DensityUtils;

public abstract class UserAlbumItemModelBase extends e.b.a.t<UserAlbumItemHolder> {
    public Function0<Unit> onClick;
    public String imageUrl = "";
    /**
     * Both strings default to empty, so a fresh model hides the status text and the length check
     * always sees a string.
     */
    public String auditStatusText = "";

    @Override
    public void V(UserAlbumItemHolder holder) {
        com.bumptech.glide.RequestBuilder<Drawable> request = e.f.a.v.j.x1(holder.getImage()).load(this.imageUrl);
        com.bumptech.glide.load.Transformation[] transformations = new com.bumptech.glide.load.Transformation[2];
        transformations[0] = new com.bumptech.glide.load.resource.bitmap.CenterCrop();
        transformations[1] = new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DensityUtils.dpToPx(4));
        request.transform(transformations).into(holder.getImage());
        ImageView image = holder.getImage();
        if (image != null) {
            // Each bind installs a new listener that replaces any earlier one on a reused view,
            // with a 500 ms throttle window.
            image.setOnClickListener(new DebouncedClickListener(image, true, image, 500L, this));
        }
        TextView statusTextView = (TextView) holder.auditStatusTextView.getValue(holder, UserAlbumItemHolder.properties[1]);
        statusTextView.setText(this.auditStatusText);
        boolean z = false;
        if (this.auditStatusText.length() > 0) {
            z = true;
        }
        statusTextView.setVisibility(z ? 0 : 8);
    }

    @Override
    public int Y() {
        return 2131558629;
    }
}
