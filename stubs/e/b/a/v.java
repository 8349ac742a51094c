// Stands in for the shrunk com.airbnb.epoxy.GeneratedModel (e.b.a.v): O is handlePreBind, t is handlePostBind.
package e.b.a;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public interface v<T> extends GeneratedModel<T> {
    /** handlePreBind */
    void O(EpoxyViewHolder holder, T object, int position);

    /** handlePostBind */
    void t(T object, int position);

    @Override
    default void handlePreBind(EpoxyViewHolder holder, T object, int position) {
        O(holder, object, position);
    }

    @Override
    default void handlePostBind(T object, int position) {
        t(object, position);
    }
}
