// Stands in for the shrunk com.airbnb.epoxy.EpoxyHolder (e.b.a.q): a(itemView) is bindView(itemView).
package e.b.a;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;

public abstract class q extends EpoxyHolder {
    /** bindView */
    public abstract void a(View itemView);

    @Override
    protected void bindView(View itemView) {
        a(itemView);
    }
}
