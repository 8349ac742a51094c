/*
 * Fills a swipeable header with one full-size ImageView per photo. e builds each page: it adds the
 * view to the container and loads the photo url with Glide, using a half-size thumbnail first and
 * a center crop. It also attaches a throttled click listener that opens the gallery at that index.
 * a removes a page view, c gives the page count from photos, and f matches a view to the object
 * that e returned.
 */
package app.user.detail;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.model.PhotoInfo;
import app.util.AppRequestBuilder;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoPagerAdapter extends c0.z.a.a {

    public final UserPage page;
    public final List<PhotoInfo> photos;

    public PhotoPagerAdapter(UserPage page, List<PhotoInfo> list) {
        super();
        this.page = page;
        this.photos = list;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        container.removeView((View) object);
    }

    @Override
    public int c() {
        return this.photos.size();
    }

    @Override
    public Object e(ViewGroup container, int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        ImageView imageView = new ImageView(container.getContext());
        // -1 for both sizes is MATCH_PARENT, so the image fills the page.
        container.addView(imageView, new ViewGroup.LayoutParams(-1, -1));
        PhotoInfo photo = this.photos.get(position);
        RequestBuilder<Drawable> request = e.f.a.v.j.x1(imageView).load(photo.url);
        request = request.thumbnail(0.5f);
        request.transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop()).into(imageView);
        // The same ImageView serves as both the throttled view and the image, and taps are blocked
        // for 500 ms after each click.
        imageView.setOnClickListener(new PhotoClickListener(imageView, true, imageView, 500L, this, position));
        return imageView;
    }

    @Override
    public boolean f(View view, Object object) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(object, "object");
        // An object that isn't a View compares as null, so it never matches a real view.
        return Intrinsics.areEqual(view, (View) (!(object instanceof View) ? null : object));
    }
}
