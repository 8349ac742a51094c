/*
 * Shared no-op listener, set on the podal content so that taps there stop at the content.
 */
package app.route.ui;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
    }
}
