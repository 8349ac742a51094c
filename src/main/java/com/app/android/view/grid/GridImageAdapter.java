package com.app.android.view.grid;

import android.content.Context;

import com.alreria.android.widget.nine.NineGridView;

import java.util.List;

/**
 * The images of a NineGridView and what a tap on one of them does.
 */
public abstract class GridImageAdapter {
    private final List<GridImage> images;

    public GridImageAdapter(List<GridImage> images) {
        this.images = images;
    }

    public List<GridImage> getImages() {
        return images;
    }

    /** An image of the grid was tapped: position is its index in images. */
    public abstract void onImageItemClick(Context context, NineGridView nineGridView, int position, List<GridImage> images);
}
