// Stand-in for ShapeOfView's com.github.florent37.shapeofview.shapes.CircleView (the old package name): the served io.github.florent37.shapeofview CircleView does the clipping.
package com.github.florent37.shapeofview.shapes;

import android.content.Context;
import android.util.AttributeSet;

public class CircleView extends io.github.florent37.shapeofview.shapes.CircleView {

    public CircleView(Context context) {
        super(context);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
