/*
 * Pager adapter whose pages are plain ImageViews, one per PhotoInfo in images. Each page is loaded
 * with Glide and gets an ImageClickListener for its index. The page view itself serves as the key
 * object: instantiateItem returns the view it added, destroyItem removes that object from the
 * container, and isViewFromObject compares the two.
 */
package app.profile.edit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import app.model.PhotoInfo;
import com.bumptech.glide.Glide;
import kotlin.jvm.internal.Intrinsics;

public final class ImagePagerAdapter extends PagerAdapter {
	public final ProfileFragment pagerHost;
	public final List images;

	public ImagePagerAdapter(ProfileFragment pagerHost, List images) {
		this.pagerHost = pagerHost;
		this.images = images;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return this.images.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(container.getContext());
		// -1 is MATCH_PARENT for both dimensions, so the image fills the page.
		container.addView(imageView, new ViewGroup.LayoutParams(-1, -1));
		PhotoInfo photo = (PhotoInfo) this.images.get(position);
		// thumbnail(0.5F) shows a half-size load first, then the full image replaces it,
		// center-cropped to the page.
		Glide.with(imageView).load(photo.url).thumbnail(0.5F).centerCrop().into(imageView);
		imageView.setOnClickListener(new ImageClickListener(imageView, true, imageView, 500L, this, position));
		return imageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// A key that is not a View becomes null, so it never matches a view.
		return Intrinsics.areEqual(view, (View) (!(object instanceof View) ? null : object));
	}
}
