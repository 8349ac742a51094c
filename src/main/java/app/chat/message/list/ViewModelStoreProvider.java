/*
 * Supplies the ViewModelStore of one ComponentActivity on demand, fetching it from the activity
 * each time b is called instead of keeping a copy.
 */
package app.chat.message.list;

import androidx.activity.ComponentActivity;

import l0.t.d.j;

public final class ViewModelStoreProvider extends l0.t.d.k implements l0.t.c.a {
    public final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object b() {
        androidx.lifecycle.ViewModelStore store = this.activity.getViewModelStore();
        j.d(store, "viewModelStore");
        return store;
    }
}
