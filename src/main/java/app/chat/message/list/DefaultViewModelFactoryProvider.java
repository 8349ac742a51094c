/*
 * Supplies the default ViewModel provider factory of one ComponentActivity on demand, asking the
 * activity for it each time b is called.
 */
package app.chat.message.list;

import androidx.activity.ComponentActivity;

public final class DefaultViewModelFactoryProvider extends l0.t.d.k implements l0.t.c.a {
    public final ComponentActivity activity;

    public DefaultViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object b() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
