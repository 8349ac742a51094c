package app.base.epoxy;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * Epoxy holder that keeps the item view from a(View) and hands out view bindings by id: each binding
 * looks its view up in the item view the first time it is read and keeps it.
 */
public abstract class BaseEpoxyHolder extends e.b.a.q {

    private View holderView;

    @Override
    public void a(View itemView) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        this.holderView = itemView;
    }

    /** A binding for the view with this id in the item view. */
    public final <V extends View> ReadOnlyProperty<Object, V> bind(int id) {
        return new ViewBinding<>(id);
    }

    public final <V extends View> ReadOnlyProperty<Object, V> bindView(int id) {
        return bind(id);
    }

    public final <V extends View> ReadOnlyProperty<Object, V> bindViewById(int id) {
        return bind(id);
    }

    private final class ViewBinding<V extends View> implements ReadOnlyProperty<Object, V> {
        private final int id;
        private V view;

        ViewBinding(int id) {
            this.id = id;
        }

        @Override
        @SuppressWarnings("unchecked")
        public V getValue(Object thisRef, KProperty<?> property) {
            if (view == null) {
                if (holderView == null) {
                    throw new IllegalStateException("View " + property.getName() + " read before the holder was bound");
                }
                view = (V) holderView.findViewById(id);
                if (view == null) {
                    throw new IllegalStateException("View ID " + id + " for '" + property.getName() + "' not found.");
                }
            }
            return view;
        }
    }
}
