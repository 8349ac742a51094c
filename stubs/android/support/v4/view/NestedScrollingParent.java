// Stand-in for the support library's android.support.v4.view.NestedScrollingParent, which the served SmartRefreshLayout 2.x kernel (built before AndroidX) implements: the AndroidX interface under the old name, until the build jetifies that AAR.
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
