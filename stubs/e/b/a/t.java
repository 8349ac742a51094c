// Stands in for the shrunk com.airbnb.epoxy.EpoxyModelWithHolder (e.b.a.t): the real callbacks run the shrunk ones, whose base bodies are the real super calls.
package e.b.a;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;

@SuppressWarnings("unchecked")
public abstract class t<T extends q> extends EpoxyModelWithHolder<T> {
    public t() {
        super();
    }

    public t(long id) {
        super(id);
    }

    /** getDefaultLayout */
    public abstract int Y();

    @Override
    protected int getDefaultLayout() {
        return Y();
    }

    /** createNewHolder */
    public abstract q l0(ViewParent parent);

    @Override
    protected T createNewHolder(ViewParent parent) {
        return (T) l0(parent);
    }

    @Override
    public void bind(T holder) {
        V(holder);
    }

    /** bind */
    public void V(T holder) {
        super.bind(holder);
    }

    /** bind, untyped */
    public void V(Object holder) {
        V((T) holder);
    }

    @Override
    public void unbind(T holder) {
        i0((q) holder);
    }

    /** unbind */
    public void i0(q holder) {
        super.unbind((T) holder);
    }

    /** unbind, untyped */
    public void i0(Object holder) {
        i0((q) holder);
    }

    @Override
    public void onViewAttachedToWindow(T holder) {
        g0((q) holder);
    }

    /** onViewAttachedToWindow */
    public void g0(q holder) {
        super.onViewAttachedToWindow((T) holder);
    }

    /** onViewAttachedToWindow, untyped */
    public void g0(Object holder) {
        g0((q) holder);
    }

    @Override
    public void onViewDetachedFromWindow(T holder) {
        h0((q) holder);
    }

    /** onViewDetachedFromWindow */
    public void h0(q holder) {
        super.onViewDetachedFromWindow((T) holder);
    }

    /** onViewDetachedFromWindow, untyped */
    public void h0(Object holder) {
        h0((q) holder);
    }

    @Override
    public void addTo(EpoxyController controller) {
        T(controller);
    }

    /** addTo */
    public void T(EpoxyController controller) {
        super.addTo(controller);
    }

    @Override
    public EpoxyModel<T> id(long id) {
        return a0(id);
    }

    /** id(long) */
    public EpoxyModel<T> a0(long id) {
        return super.id(id);
    }

    @Override
    public EpoxyModel<T> id(CharSequence key) {
        return b0(key);
    }

    /** id(CharSequence) */
    public EpoxyModel<T> b0(CharSequence key) {
        return super.id(key);
    }

    @Override
    public EpoxyModel<T> id(Number... ids) {
        return c0(ids);
    }

    /** id(Number...) */
    public EpoxyModel<T> c0(Number... ids) {
        return super.id(ids);
    }

    /** onMutation */
    protected final void f0() {
        onMutation();
    }

    /** validateStateHasNotChangedSinceAdded */
    protected final void j0(String descriptionOfChange, int modelPosition) {
        validateStateHasNotChangedSinceAdded(descriptionOfChange, modelPosition);
    }

    /** addWithDebugValidation */
    protected final void U(EpoxyController controller) {
        addWithDebugValidation(controller);
    }
}
