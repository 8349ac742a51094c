/*
 * Builds one gallery tile for a DiscoverItem. It inflates a layout into itself, looks up the child
 * views, loads a picture with Glide, and sets the mask, progress, error and auditing overlays from
 * the item. The picture URL comes from the item's title, with its link as the fallback. Press and
 * delete clicks pass the item to two optional callbacks, which are read when the click happens.
 * With a null item, as from the XML constructor, nothing is loaded and no listeners are set.
 */
package com.alreria.android.widget.gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mobile.auth.R;

import app.discover.feed.DiscoverItem;
import app.util.AppRequestBuilder;
import app.util.AppRequestManager;
import app.util.AppUtilsKt;
import e.e.a.b.c;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import kotlin.Unit;
import l0.t.c.l;
import l0.t.d.j;

public final class GalleryVideo extends FrameLayout {
    /**
     * Receives imageData on a delete click; while null, the click is ignored.
     */
    public l<? super DiscoverItem, Unit> onItemDelete;
    public l<? super DiscoverItem, Unit> onItemPress;
    public TextView errorText;
    /**
     * The shown item; it is null when the tile is built from XML.
     */
    public final DiscoverItem imageData;
    public ImageView imageView;
    public final boolean showDeleteBtn;
    public ImageView deleteButton;
    public ProgressBar progressBar;
    public TextView auditingText;
    public View maskView;

    public GalleryVideo(DiscoverItem discoverItem, boolean showDeleteBtn, Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        j.e(context, "context");
        this.imageData = discoverItem;
        this.showDeleteBtn = showDeleteBtn;
        LayoutInflater inflater = LayoutInflater.from(context);
        j.d(inflater, "LayoutInflater.from(context)");
        // The layout is inflated before the lookups because findViewById only finds views already
        // attached to this one.
        AppUtilsKt.inflateAttached(inflater, 2131558653, this);
        View findViewById = findViewById(R.id.image);
        j.d(findViewById, "findViewById(R.id.image)");
        this.imageView = (ImageView) findViewById;
        View findViewById2 = findViewById(R.id.mask);
        j.d(findViewById2, "findViewById(R.id.mask)");
        this.maskView = findViewById2;
        View findViewById3 = findViewById(R.id.delete);
        j.d(findViewById3, "findViewById(R.id.delete)");
        this.deleteButton = (ImageView) findViewById3;
        View findViewById4 = findViewById(R.id.progress);
        j.d(findViewById4, "findViewById(R.id.progress)");
        this.progressBar = (ProgressBar) findViewById4;
        View findViewById5 = findViewById(R.id.errorText);
        j.d(findViewById5, "findViewById(R.id.errorText)");
        this.errorText = (TextView) findViewById5;
        View findViewById6 = findViewById(R.id.auditingText);
        j.d(findViewById6, "findViewById(R.id.auditingText)");
        this.auditingText = (TextView) findViewById6;
        if (discoverItem != null) {
            com.bumptech.glide.RequestManager requests = e.f.a.v.j.x1(this.imageView);
            // title is tried first, and link is used only when title is null. For example, title
            // "a.jpg" loads "a.jpg" whatever the link is, while a null title with link "b.jpg"
            // loads "b.jpg".
            String thumbnailUrl = discoverItem.title;
            if (thumbnailUrl == null) {
                thumbnailUrl = discoverItem.link;
            }
            com.bumptech.glide.RequestBuilder<Drawable> request = requests.load(thumbnailUrl);
            Transformation[] transformations = new Transformation[2];
            transformations[0] = new CenterCrop();
            // Cropping runs before rounding, so the rounded corners fall on the cropped edges that
            // are shown.
            transformations[1] = new RoundedCorners(c.a(4));
            request.transform(transformations).into(this.imageView);
            this.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Looked up at click time so that a listener set after construction is still
                    // used.
                    l<DiscoverItem, Unit> onItemPress = GalleryVideo.this.getOnItemPress();
                    if (onItemPress != null) {
                        onItemPress.i(GalleryVideo.this.getImageData());
                    }
                }
            });
            // This result is provisional: when error is set, the block below shows the mask
            // whatever was decided here.
            if (discoverItem.uploading) {
                this.maskView.setVisibility(View.VISIBLE);
                this.progressBar.setVisibility(View.VISIBLE);
            } else {
                this.progressBar.setVisibility(View.GONE);
                this.maskView.setVisibility(View.GONE);
            }
            this.deleteButton.setVisibility(this.showDeleteBtn ? View.VISIBLE : View.GONE);
            this.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    l<DiscoverItem, Unit> onItemDelete = GalleryVideo.this.getOnItemDelete();
                    if (onItemDelete != null) {
                        onItemDelete.i(GalleryVideo.this.getImageData());
                    }
                }
            });
            // This runs last among the mask updates, so the mask is shown when error is
            // non-null or the item is still uploading.
            if (discoverItem.error != null) {
                this.maskView.setVisibility(View.VISIBLE);
                this.errorText.setVisibility(View.VISIBLE);
            } else {
                this.maskView.setVisibility(discoverItem.uploading ? View.VISIBLE : View.GONE);
                this.errorText.setVisibility(View.GONE);
            }
            // count selects the auditing text. 0 and -1 show it with two different strings; 1 and
            // every other value hide it.
            if (discoverItem.count == 0) {
                this.auditingText.setVisibility(View.VISIBLE);
                this.auditingText.setText(context.getString(2131886160));
            } else if (discoverItem.count == -1) {
                this.auditingText.setVisibility(View.VISIBLE);
                this.auditingText.setText(context.getString(2131886161));
            } else if (discoverItem.count == 1) {
                this.auditingText.setVisibility(View.GONE);
            } else {
                this.auditingText.setVisibility(View.GONE);
            }
        }
    }

    public final DiscoverItem getImageData() {
        return this.imageData;
    }

    public final l<DiscoverItem, Unit> getOnItemDelete() {
        return (l<DiscoverItem, Unit>) this.onItemDelete;
    }

    public final l<DiscoverItem, Unit> getOnItemPress() {
        return (l<DiscoverItem, Unit>) this.onItemPress;
    }

    public final boolean getShowDeleteBtn() {
        return this.showDeleteBtn;
    }

    public final void setOnItemDelete(l<? super DiscoverItem, Unit> listener) {
        this.onItemDelete = listener;
    }

    public final void setOnItemPress(l<? super DiscoverItem, Unit> listener) {
        this.onItemPress = listener;
    }

    /**
     * XML constructor: the item is null and showDeleteBtn is true, but with no item the delete
     * button's visibility is never set here.
     */
    public GalleryVideo(Context context, AttributeSet attributeSet) {
        this(null, true, context, attributeSet);
    }
}
