/*
 * Holder for the empty-feed row that keeps no references to child views.
 */
package app.epoxy.model;

import android.view.View;

public final class NoFeedItemHolder extends e.b.a.q {
    @Override
    public void a(View itemView) {
        l0.t.d.j.e(itemView, "itemView");
    }
}
