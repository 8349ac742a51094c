/*
 * Concrete Epoxy model for a call record. Each field setter calls onMutation before it writes,
 * which lets Epoxy detect changes made after the model was added. handlePreBind and handlePostBind
 * then check that nothing changed before binding or during bind. equals and hashCode cover the
 * displayed fields plus whether each listener is set, so Epoxy's diffing sees a change in any of
 * them as a changed item. The setters return MatchRecordMarker so that calls can be chained.
 */
package app.lorsafen.ui;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.jvm.internal.Intrinsics;

public class LorsaFenRecordModel extends BaseLorsaFenRecordModel implements GeneratedModel, MatchRecordMarker {
    /**
     * Only whether each listener is null takes part in equals. The listener objects themselves are
     * not compared.
     */
    public OnModelBoundListener<LorsaFenRecordModel, RecordViewHolder> onModelBoundListener_epoxyGeneratedModel;
    public OnModelUnboundListener<LorsaFenRecordModel, RecordViewHolder> onModelUnboundListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<LorsaFenRecordModel, RecordViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener<LorsaFenRecordModel, RecordViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    @Override
    public void addTo(EpoxyController controller) {
        // The model is added through the superclass first, then Epoxy's debug validation runs for
        // the controller it was added to.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public EpoxyModel id(long modelId) {
        // Returns this model so that the id call can be chained like the setters.
        super.id(modelId);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int position) {
        RecordViewHolder recordViewHolder = (RecordViewHolder) obj;
        // Throws if a setter ran after addTo. The message carries the adapter position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public MatchRecordMarker setDurationDesc(String str) {
        // onMutation runs before the value is stored. A null argument is then rejected by the
        // check and never stored.
        onMutation();
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.durationDesc = str;
        return this;
    }

    public MatchRecordMarker setNumbers(Number[] numberArr) {
        // Sets the model id from the given numbers through the superclass, then returns this model
        // for chaining.
        super.id(numberArr);
        return this;
    }

    public MatchRecordMarker setImageUrl(String str) {
        onMutation();
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.headerImageUrl = str;
        return this;
    }

    public MatchRecordMarker setName(String str) {
        onMutation();
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.name = str;
        return this;
    }

    /**
     * Seconds. A value of zero or less renders as the not-connected text in bind.
     */
    public MatchRecordMarker setDuration(int seconds) {
        onMutation();
        this.duration = seconds;
        return this;
    }

    public MatchRecordMarker setTime(String str) {
        onMutation();
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.time = str;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LorsaFenRecordModel)) {
            return false;
        }
        // Superclass equality is checked before the listener-presence and field comparisons.
        if (!super.equals(obj)) {
            return false;
        }
        LorsaFenRecordModel lorsaFenRecordModel = (LorsaFenRecordModel) obj;
        // A listener set on one model and not on the other makes equals return false.
        if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (lorsaFenRecordModel.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (lorsaFenRecordModel.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (lorsaFenRecordModel.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (lorsaFenRecordModel.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // The strings are compared null-safely with equals, and duration is compared by value. The
        // fields are checked in this order: image URL, name, duration, description, time.
        String str = this.headerImageUrl;
        if (str == null ? lorsaFenRecordModel.headerImageUrl != null : !str.equals(lorsaFenRecordModel.headerImageUrl)) {
            return false;
        }
        String str2 = this.name;
        if (str2 == null ? lorsaFenRecordModel.name != null : !str2.equals(lorsaFenRecordModel.name)) {
            return false;
        }
        if (this.duration != lorsaFenRecordModel.duration) {
            return false;
        }
        String str3 = this.durationDesc;
        if (str3 == null ? lorsaFenRecordModel.durationDesc != null : !str3.equals(lorsaFenRecordModel.durationDesc)) {
            return false;
        }
        String str4 = this.time;
        String str5 = lorsaFenRecordModel.time;
        return str4 == null ? str5 == null : str4.equals(str5);
    }

    @Override
    public int hashCode() {
        // Combines the superclass hash with the same fields equals uses, multiplying by 31 between
        // terms. The constant 0 terms add nothing but still shift the earlier terms by one factor
        // of 31.
        int result = super.hashCode() * 31;
        String str = this.headerImageUrl;
        result = (((((result + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.name;
        result = ((result + (str2 != null ? str2.hashCode() : 0)) * 31 + this.duration) * 31;
        String str3 = this.durationDesc;
        result = ((result + (str3 != null ? str3.hashCode() : 0)) * 31 + 0) * 31;
        String str4 = this.time;
        return result + (str4 != null ? str4.hashCode() : 0);
    }

    @Override
    public RecordViewHolder createNewHolder(ViewParent viewParent) {
        // Returns an empty holder. Its views are set when Epoxy calls bindView with the inflated
        // item view.
        return new RecordViewHolder();
    }

    @Override
    public void unbind(RecordViewHolder holder) {
        RecordViewHolder recordViewHolder = holder;
    }

    @Override
    public void handlePostBind(Object obj, int position) {
        RecordViewHolder recordViewHolder = (RecordViewHolder) obj;
        // Throws if a setter ran during bind. The message carries the adapter position.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        // Builds debug text that lists the model's fields, followed by the superclass string.
        StringBuilder sb = new StringBuilder();
        sb.append("LorsaFenRecordVM_{headerImageUrl=");
        sb.append(this.headerImageUrl);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", duration=");
        sb.append(this.duration);
        sb.append(", durationDesc=");
        sb.append(this.durationDesc);
        sb.append(", status=");
        sb.append(0);
        sb.append(", time=");
        sb.append(this.time);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }
}
