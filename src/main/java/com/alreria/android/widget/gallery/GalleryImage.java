/*
 * Builds one gallery tile for a NamedFeedItem. The constructor inflates a layout into itself,
 * looks up its child views, loads the item's image with Glide, and sets each overlay's visibility
 * from the item's upload, error and audit fields. Press and delete clicks go to two optional
 * callbacks that receive the same item. The callbacks are read at click time, so they can be set
 * after the tile is built. When the item is null, the tile shows only the inflated layout and
 * reacts to no clicks.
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

import app.discover.feed.NamedFeedItem;
import app.util.AppRequestBuilder;
import app.util.AppUtilsKt;
import e.e.a.b.c;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import kotlin.Unit;
import l0.t.c.l;
import l0.t.d.j;

public final class GalleryImage extends FrameLayout {
    /**
     * Called with imageData when the delete button is clicked; while this is null, the click does
     * nothing.
     */
    public l<? super NamedFeedItem, Unit> onItemDelete;
    /**
     * Called with imageData when the image is clicked; while this is null, the click does nothing.
     */
    public l<? super NamedFeedItem, Unit> onItemPress;
    public TextView errorText;
    /**
     * The item this tile shows. It is null for tiles made through the (Context, AttributeSet)
     * constructor, and then every child view keeps its inflated state.
     */
    public final NamedFeedItem imageData;
    public ImageView imageView;
    public final boolean showDeleteBtn;
    public ImageView deleteButton;
    public ProgressBar progressBar;
    public TextView auditingText;
    public View maskView;

    public GalleryImage(NamedFeedItem galleryImageData, boolean showDeleteBtn, Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        j.e(context, "context");
        this.imageData = galleryImageData;
        this.showDeleteBtn = showDeleteBtn;
        LayoutInflater inflater = LayoutInflater.from(context);
        j.d(inflater, "LayoutInflater.from(context)");
        // Inflation must come first, because every findViewById below searches only the children
        // this call attaches to the view.
        AppUtilsKt.inflateAttached(inflater, 2131558652, this);
        View findViewById = findViewById(R.id.image);
        j.d(findViewById, "findViewById(R.id.image)");
        ImageView imageView = (ImageView) findViewById;
        this.imageView = imageView;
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
        // Everything that depends on the item, including both click listeners, is skipped when the
        // item is null.
        if (galleryImageData != null) {
            // Glide applies the transformations in array order. The bitmap is first cropped to
            // fill the view and then its corners are rounded, so the rounding lands on the edges
            // that are actually visible.
            com.bumptech.glide.RequestBuilder<Drawable> request = e.f.a.v.j.x1(this.imageView).load(galleryImageData.resolveName());
            Transformation[] transformations = new Transformation[2];
            transformations[0] = new CenterCrop();
            transformations[1] = new RoundedCorners(c.a(4));
            request.transform(transformations).into(this.imageView);
            this.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The listener is looked up on each click rather than captured here, because
                    // setOnItemPress can run after this constructor returns.
                    l<NamedFeedItem, Unit> onItemPress = GalleryImage.this.getOnItemPress();
                    if (onItemPress != null) {
                        onItemPress.i(GalleryImage.this.getImageData());
                    }
                }
            });
            // The mask state set here holds only when there is no error; the error block below
            // decides its final visibility.
            if (galleryImageData.uploading) {
                this.maskView.setVisibility(View.VISIBLE);
                this.progressBar.setVisibility(View.VISIBLE);
            } else {
                this.progressBar.setVisibility(View.GONE);
                this.maskView.setVisibility(View.GONE);
            }
            // A hidden delete button is GONE, so it takes no layout space.
            this.deleteButton.setVisibility(this.showDeleteBtn ? View.VISIBLE : View.GONE);
            this.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    l<NamedFeedItem, Unit> onItemDelete = GalleryImage.this.getOnItemDelete();
                    if (onItemDelete != null) {
                        onItemDelete.i(GalleryImage.this.getImageData());
                    }
                }
            });
            // This runs after the upload block and sets the mask again, so the mask shows when
            // the item has an error or is still uploading.
            if (galleryImageData.error != null) {
                this.maskView.setVisibility(View.VISIBLE);
                this.errorText.setVisibility(View.VISIBLE);
            } else {
                this.maskView.setVisibility(galleryImageData.uploading ? View.VISIBLE : View.GONE);
                this.errorText.setVisibility(View.GONE);
            }
            // Only 0 and -1 show the auditing text, each with its own string. 1 and any other
            // value hide it; for example, auditStatus 2 falls through to the last branch.
            if (galleryImageData.auditStatus == 0) {
                this.auditingText.setVisibility(View.VISIBLE);
                this.auditingText.setText(context.getString(2131886160));
            } else if (galleryImageData.auditStatus == -1) {
                this.auditingText.setVisibility(View.VISIBLE);
                this.auditingText.setText(context.getString(2131886161));
            } else if (galleryImageData.auditStatus == 1) {
                this.auditingText.setVisibility(View.GONE);
            } else {
                this.auditingText.setVisibility(View.GONE);
            }
        }
    }

    public final NamedFeedItem getImageData() {
        return this.imageData;
    }

    public final l<NamedFeedItem, Unit> getOnItemDelete() {
        return (l<NamedFeedItem, Unit>) this.onItemDelete;
    }

    public final l<NamedFeedItem, Unit> getOnItemPress() {
        return (l<NamedFeedItem, Unit>) this.onItemPress;
    }

    public final boolean getShowDeleteBtn() {
        return this.showDeleteBtn;
    }

    public final void setOnItemDelete(l<? super NamedFeedItem, Unit> listener) {
        this.onItemDelete = listener;
    }

    public final void setOnItemPress(l<? super NamedFeedItem, Unit> listener) {
        this.onItemPress = listener;
    }

    /** A tile made in code (no layout attributes). */
    public GalleryImage(NamedFeedItem galleryImageData, boolean showDeleteBtn, Context context) {
        this(galleryImageData, showDeleteBtn, context, null);
    }

    /**
     * Used when the tile is inflated from XML. With no item, nothing is loaded and no click
     * listener is set, so passing showDeleteBtn as true changes nothing on screen.
     */
    public GalleryImage(Context context, AttributeSet attributeSet) {
        this(null, true, context, attributeSet);
    }

    /**
     * Bit 1 of mask replaces the item with null, and bit 2 replaces showDeleteBtn with true; for
     * example, mask 3 gives (null, true) and mask 0 keeps both arguments. The attribute set is
     * always passed on as null.
     */
    public /* synthetic */ GalleryImage(NamedFeedItem galleryImageData, boolean showDeleteBtn, Context context, AttributeSet attributeSet, int mask) {
        this((mask & 1) != 0 ? null : galleryImageData, (mask & 2) != 0 ? true : showDeleteBtn, context, null);
    }

}
