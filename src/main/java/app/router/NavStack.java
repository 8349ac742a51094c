/*
 * Abstract base for one entry in a navigation stack: a path, the Route that served it and an
 * optional Bundle. It also holds mutable tag, transition and result-callback slots that are filled
 * in after construction. Subclasses choose between an int-mask constructor and a marker
 * constructor that keeps all three values.
 */
package app.router;

import android.os.Bundle;

public abstract class NavStack<T extends androidx.fragment.app.Fragment> {
    public String tag;
    public Transition transition;
    public ResultCallback<Object> resultCallback;
    public final String routePath;
    public final Route<T> routeDef;
    public final Bundle bundle;

    // bundle is always left empty by this constructor
    public NavStack(String routePath2, Route routeDef2, Bundle bundle2, int mask) {
        int defaultMask = mask & 4;
        this.routePath = routePath2;
        this.routeDef = routeDef2;
        this.bundle = null;
    }

    public Bundle getArgs() {
        return this.bundle;
    }

    public String getPath() {
        return this.routePath;
    }

    public Route<T> getRoute() {
        return this.routeDef;
    }

    /**
     * setTag must run before getTag. While tag is unset, this method never returns normally,
     * because that branch ends in throw null.
     */
    public String getTag() {
        String currentTag = this.tag;
        if (currentTag != null) {
            return currentTag;
        }
        l0.t.d.j.l("tag");
        throw null;
    }

    public void setTag(String tag) {
        l0.t.d.j.e(tag, "<set-?>");
        this.tag = tag;
    }

    public NavStack(String routePath2, Route routeDef2, Bundle bundle2, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this.routePath = routePath2;
        this.routeDef = routeDef2;
        this.bundle = bundle2;
    }
}
