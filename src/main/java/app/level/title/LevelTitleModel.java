/*
 * Epoxy model for a level title row. It adds optional bound, unbound and visibility listeners to
 * TitleModelBase, creates LevelTitleHolder instances, and bases equality and hashing on the
 * superclass state, on which listeners are set, and on the title. Epoxy calls handlePreBind and
 * handlePostBind around each bind, and both check that the model was not changed after it was
 * added to the controller. The setters return the model itself as a LevelTitleModelBuilder, so
 * calls can be chained.
 */
package app.level.title;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.outline.Outlines;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import kotlin.jvm.internal.Intrinsics;

public class LevelTitleModel extends TitleModelBase implements GeneratedModel, LevelTitleModelBuilder {
    public OnModelBoundListener<LevelTitleModel, LevelTitleHolder> onBoundListener_epoxyGeneratedModel;
    public OnModelUnboundListener<LevelTitleModel, LevelTitleHolder> onUnboundListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<LevelTitleModel, LevelTitleHolder> onVisibilityStateChangedListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener<LevelTitleModel, LevelTitleHolder> onVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * Runs just before binding at adapter position i. Its message points at a change made while
     * the model was queued, which sets it apart from the post-bind check.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * Hands the id to the superclass setter and returns this same model, so a chained call keeps
     * the object it was called on.
     */
    @Override
    public EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The type check also covers null, because instanceof is false for null; super.equals then
        // compares the state held by the base model.
        if (!(obj instanceof LevelTitleModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        LevelTitleModel levelTitleModel = (LevelTitleModel) obj;
        // Models are equal only if each listener is set on both or on neither.
        if ((this.onBoundListener_epoxyGeneratedModel == null) != (levelTitleModel.onBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onUnboundListener_epoxyGeneratedModel == null) != (levelTitleModel.onUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (levelTitleModel.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onVisibilityChangedListener_epoxyGeneratedModel == null) != (levelTitleModel.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // The title is compared null-safely: two null titles are equal, and a null title never
        // equals a non-null one.
        String str = this.title;
        String str2 = levelTitleModel.title;
        return str != null ? str.equals(str2) : str2 == null;
    }

    @Override
    public void i0(Object obj) {
    }

    /**
     * Each call makes a new, empty holder; its title view is looked up through the holder's own
     * bind(R.id.title).
     */
    @Override
    public LevelTitleHolder createNewHolder(ViewParent viewParent) {
        return new LevelTitleHolder();
    }

    @Override
    public void T(EpoxyController epoxyController) {
        super.T(epoxyController);
        U(epoxyController);
    }

    /**
     * The parameter check throws on a null title before anything is stored; the builder returned
     * is this model.
     */
    public LevelTitleModelBuilder setTitle(String str) {
        f0();
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.title = str;
        return this;
    }

    /**
     * Runs after bind has returned; this check catches a model that was changed inside the bind
     * call itself.
     */
    @Override
    public void handlePostBind(Object obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void i0(EpoxyHolder epoxyHolder) {
    }

    /**
     * Passes the text to the superclass id(CharSequence) overload and returns this model; the
     * title field is left as it was.
     */
    public LevelTitleModelBuilder setTitleText(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public String toString() {
        // Prints this model's title first, then appends the superclass description.
        StringBuilder sb = Outlines.builder("LevelTitle_{title=");
        sb.append(this.title);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    /**
     * Keeps the hash consistent with equals. Models that are equal always share the same listener
     * presence, so a constant contribution from each listener is enough. Example: with
     * super.hashCode() = 1 and a null title the result is 31^5 = 28629151; a non-null title adds
     * its String hash, with int overflow wrapping silently.
     */
    @Override
    public int hashCode() {
        int i2 = 0;
        // The listener slots always contribute 0.
        int i5 = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        String str = this.title;
        if (str != null) {
            i2 = str.hashCode();
        }
        return i5 + i2;
    }
}
