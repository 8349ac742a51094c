/*
 * Lays out image thumbnails as a grid. setAdapter builds one ImageView per image and starts a
 * Glide load for each. onMeasure gives every child the same cell size and makes the view as tall
 * as the rows need. onLayout then places the children left to right, top to bottom, using those
 * measured sizes. A tap writes the tapped view's on-screen size and position into its GridImage
 * before the adapter gets it, so the adapter receives where the image sat. Until an adapter with
 * images is set, the view has no children and is zero high.
 */
package com.alreria.android.widget.nine;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.android.view.grid.GridImage;
import com.app.android.view.grid.GridImageAdapter;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Up to nine images of a feed in rows of three (two for four images); a single image spans the
 * width with its height at singleImageRatio of the width. A tap hands the image's position to the
 * adapter.
 */
public class NineGridView extends ViewGroup {
    private static final int MAX_IMAGES = 9;
    private float singleImageRatio = 1f;
    /**
     * Gap between cells, both across and down: 4dp converted to pixels once, for example 12px at
     * density 3.
     */
    private final int spacing;
    private GridImageAdapter adapter;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
    }

    /** Height over width of a single image; the grid's cells stay square. */
    public void setSingleImageRatio(float ratio) {
        singleImageRatio = ratio;
        requestLayout();
    }

    public GridImageAdapter getAdapter() {
        return adapter;
    }

    /** Shows the adapter's images (the first nine) in place of the ones shown before. */
    public void setAdapter(GridImageAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        // A null adapter or a null image list leaves the grid empty, and images past the ninth are
        // never added.
        final List<GridImage> images = adapter != null ? adapter.getImages() : null;
        if (images != null) {
            for (int i = 0; i < images.size() && i < MAX_IMAGES; i++) {
                // Copied into a final local so that each click listener keeps its own index.
                final int position = i;
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setOnClickListener(v -> {
                    GridImage image = images.get(position);
                    // Position and size are read when the tap happens, after layout, and are
                    // written into the same GridImage object that the adapter receives.
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    image.imageViewWidth = v.getWidth();
                    image.imageViewHeight = v.getHeight();
                    image.imageViewX = location[0];
                    image.imageViewY = location[1];
                    this.adapter.onImageItemClick(getContext(), this, position, images);
                });
                addView(imageView);
                Glide.with(imageView).load(images.get(i).getDisplayUrl()).into(imageView);
            }
        }
        requestLayout();
    }

    private int columns(int count) {
        // One image uses one column, and four images use two columns (a 2×2 block). Any other
        // count uses three columns.
        return count == 1 ? 1 : count == 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int cellWidth;
        int cellHeight;
        if (count == 1) {
            cellWidth = contentWidth;
            cellHeight = (int) (contentWidth * singleImageRatio);
        } else {
            // Cells are a third of the content width even when there are two columns, so four
            // images fill about two thirds of the width. At 1080px wide with a 12px gap, each cell
            // is (1080 - 24) / 3 = 352px.
            cellWidth = (contentWidth - spacing * 2) / 3;
            cellHeight = cellWidth;
        }
        int cols = columns(count);
        // Ceiling division: five images in three columns give two rows, so the height is 2 * 352 +
        // 12 plus padding.
        int rows = (count + cols - 1) / cols;
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, rows * cellHeight + (rows - 1) * spacing + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int cols = columns(count);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Every child has the same measured size, so a cell's x and y come from its column and
            // row times the cell size plus the gap.
            int left = getPaddingLeft() + (i % cols) * (child.getMeasuredWidth() + spacing);
            int top = getPaddingTop() + (i / cols) * (child.getMeasuredHeight() + spacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
