/*
 * Concrete Epoxy model for the add-video tile: it supplies AddVideoHolder instances, inherits the
 * click wiring from AddVideoEpoxyModelBase and adds Epoxy's immutability checks. addTo registers
 * debug validation, and handlePreBind and handlePostBind then check that the model still matches
 * what was added. equals and hashCode decide whether Epoxy treats a rebuilt model as changed.
 */
package app.valvotor.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class PersonalAddVideoEpoxyModel
		extends AddVideoEpoxyModelBase
		implements GeneratedModel<AddVideoHolder>, AddVideoModelMarker {
	/**
	 * These four listeners count in equals only by being null or not, and each adds a constant 0
	 * in hashCode, so swapping one non-null listener for another does not make two models differ.
	 */
	public OnModelBoundListener<PersonalAddVideoEpoxyModel, AddVideoHolder> onModelBoundListener_epoxyGeneratedModel;
	public OnModelUnboundListener<PersonalAddVideoEpoxyModel, AddVideoHolder> onModelUnboundListener_epoxyGeneratedModel;
	public OnModelVisibilityStateChangedListener<PersonalAddVideoEpoxyModel, AddVideoHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
	public OnModelVisibilityChangedListener<PersonalAddVideoEpoxyModel, AddVideoHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

	public PersonalAddVideoEpoxyModel() {
	}

	/**
	 * Sets the Epoxy id from text and returns the model as its marker type for chaining.
	 */
	public AddVideoModelMarker setIdFromText(CharSequence id) {
		super.id(id);
		return this;
	}

	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		// Runs after super.addTo so the model is already added when its state is recorded for the
		// bind-time checks below.
		addWithDebugValidation(controller);
	}

	@Override
	public EpoxyModel id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public void handlePreBind(EpoxyViewHolder holder, AddVideoHolder object,
				       int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public void handlePostBind(AddVideoHolder object, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public AddVideoHolder createNewHolder(ViewParent viewParent) {
		return new AddVideoHolder();
	}

	/**
	 * Nothing to release: the button keeps this model's listener until a later bind replaces it.
	 */
	@Override
	public void unbind(AddVideoHolder object) {
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof PersonalAddVideoEpoxyModel)) return false;
		if (!super.equals(o)) return false;
		PersonalAddVideoEpoxyModel that = (PersonalAddVideoEpoxyModel) o;
		if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
			return false;
		}
		if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
			return false;
		}
		if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
			return false;
		}
		if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
			return false;
		}
		// onAddVideoClick is compared with equals, so function objects without their own equals
		// match only when they are the same instance.
		if (onAddVideoClick != null ? !onAddVideoClick.equals(that.onAddVideoClick) : that.onAddVideoClick != null) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + (onAddVideoClick != null ? onAddVideoClick.hashCode() : 0);
		return result;
	}



	@Override
	public String toString() {
		return "PersonalAddVideoEpoxyModel_{}"
				+ super.toString();
	}
}
