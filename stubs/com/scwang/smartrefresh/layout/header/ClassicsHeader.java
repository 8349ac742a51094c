// Stand-in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.header.ClassicsHeader: the served 2.x ClassicsHeader; the shrunk setters y/w/r the code calls hand on to it.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shrunk name of setEnableLastTime. */
    public ClassicsHeader y(boolean enabled) {
        setEnableLastTime(enabled);
        return this;
    }

    /** Shrunk name of setPrimaryColor (the header's background). */
    public ClassicsHeader w(int color) {
        setPrimaryColor(color);
        return this;
    }

    /** Shrunk name of setAccentColor (text and arrow). */
    public ClassicsHeader r(int color) {
        setAccentColor(color);
        return this;
    }
}
