/*
 * Binds a LocalVideo into a LocalVideoHolder cell of an Epoxy list. It loads the thumbnail from
 * the video's content URI with Glide, fills the size and duration labels, and installs a debounced
 * click listener that runs clickAction. video and clickAction are set before binding; when video
 * is null, bind returns without touching the cell.
 */
package app.localVideo;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.debug.DebugFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class LocalVideoModel extends EpoxyModelWithHolder<LocalVideoHolder> {

    public Function0<Unit> clickAction;
    public LocalVideo video;

    @Override
    public int getDefaultLayout() {
        // Layout resource inflated for this model's cell.
        return 2131558671;
    }

    @Override
    public void bind(LocalVideoHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        LocalVideo video = this.video;
        if (video != null) {
            View item = holder.item;
            if (item != null) {
                // Debounced for 500 ms. The listener reads model.clickAction at click time, so a
                // later change to clickAction takes effect without rebinding.
                item.setOnClickListener(new LocalVideoModelClickListener(item, true, item, 500, this, video));
                ImageView imageView = (ImageView) holder.thumbImg$delegate.getValue(holder, LocalVideoHolder.delegatedProperties[0]);
                // Glide loads the MediaStore content URI and uses centerCrop to fill the thumbnail
                // view.
                RequestBuilder<Drawable> request = Glide.with(imageView).load(video.getUri());
                request.centerCrop().into((ImageView) holder.thumbImg$delegate.getValue(holder, LocalVideoHolder.delegatedProperties[0]));
                // The labels are lazy on the LocalVideo, so each is formatted once and reused on
                // later binds of the same instance.
                String str = (String) video.sizeText.getValue();
                ((TextView) holder.sizeTv$delegate.getValue(holder, LocalVideoHolder.delegatedProperties[1])).setText(str);
                String str2 = (String) video.durationText.getValue();
                ((TextView) holder.durationTv$delegate.getValue(holder, LocalVideoHolder.delegatedProperties[2])).setText(str2);
                // When DebugFlags.enabled is set, logs the name, size, duration and URI at verbose
                // level under the tag "VIDEO".
                if (DebugFlags.enabled) {
                    StringBuilder builder = new StringBuilder("display video: ");
                    builder.append(video.displayName);
                    builder.append(' ');
                    builder.append(str);
                    builder.append(' ');
                    builder.append(str2);
                    builder.append(' ');
                    builder.append(video.getUri());
                    String message = builder.toString();
                    if (message != null) {
                        Log.v("VIDEO", message.toString());
                        return;
                    }
                    return;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
    }
}
