/*
 * Holder for placeholder layouts; its a override keeps no reference to the view.
 */
package app.chat.ttui;

import android.view.View;

public final class PlaceholderHolder extends e.b.a.q {
    @Override
    public void a(View itemView) {
        l0.t.d.j.e(itemView, "itemView");
    }
}
