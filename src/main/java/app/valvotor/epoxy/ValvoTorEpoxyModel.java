/*
 * Concrete Epoxy model for one video tile, filled through the ValvoTorEpoxyModelBuilder setters.
 * Each field setter calls onMutation before writing. addTo records the added state, and
 * handlePreBind and handlePostBind report it if that state moved afterwards. equals and hashCode
 * cover every state field and both callbacks, so Epoxy's diff rebinds the tile whenever any of
 * them changes.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ValvoTorEpoxyModel
		extends ValvoTorEpoxyModelBase
		implements GeneratedModel<ValvoTorHolder>, ValvoTorEpoxyModelBuilder {
	/**
	 * Listener fields count only by null or non-null in equals and add 0 in hashCode.
	 */
	public OnModelBoundListener<ValvoTorEpoxyModel, ValvoTorHolder> onModelBoundListener_epoxyGeneratedModel;
	public OnModelUnboundListener<ValvoTorEpoxyModel, ValvoTorHolder> onModelUnboundListener_epoxyGeneratedModel;
	public OnModelVisibilityStateChangedListener<ValvoTorEpoxyModel, ValvoTorHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
	public OnModelVisibilityChangedListener<ValvoTorEpoxyModel, ValvoTorHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

	public ValvoTorEpoxyModel() {
	}

	@Override
	public ValvoTorEpoxyModelBuilder setIds(Number... ids) {
		// All the numbers go to Epoxy's varargs id, which folds them into one model id, and the
		// result is returned as the builder for chaining.
		super.id(ids);
		return this;
	}

	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		// Must follow super.addTo so validation records the state of a model that is already in
		// the controller.
		addWithDebugValidation(controller);
	}

	@Override
	public EpoxyModel id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public void handlePreBind(EpoxyViewHolder holder, ValvoTorHolder object,
				       int position) {
		// Runs just before bind and catches changes made after addTo.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public void handlePostBind(ValvoTorHolder object, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public ValvoTorHolder createNewHolder(ViewParent viewParent) {
		return new ValvoTorHolder();
	}

	@Override
	public void unbind(ValvoTorHolder object) {
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof ValvoTorEpoxyModel)) return false;
		if (!super.equals(o)) return false;
		ValvoTorEpoxyModel that = (ValvoTorEpoxyModel) o;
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
		// Booleans compare by value, while videoCoverUrl and the callbacks use null-safe equals;
		// the order here matches hashCode.
		if (auditing != that.auditing) {
			return false;
		}
		if (auditPassed != that.auditPassed) {
			return false;
		}
		if (auditFailed != that.auditFailed) {
			return false;
		}
		if (videoCoverUrl != null ? !videoCoverUrl.equals(that.videoCoverUrl) : that.videoCoverUrl != null) {
			return false;
		}
		if (hideDelete != that.hideDelete) {
			return false;
		}
		if (uploading != that.uploading) {
			return false;
		}
		if (uploadFailed != that.uploadFailed) {
			return false;
		}
		if (onItemClick != null ? !onItemClick.equals(that.onItemClick) : that.onItemClick != null) {
			return false;
		}
		if (onDeleteClick != null ? !onDeleteClick.equals(that.onDeleteClick) : that.onDeleteClick != null) {
			return false;
		}
		return true;
	}



	@Override
	public ValvoTorEpoxyModelBuilder setVideoCoverUrl(String videoCoverUrl) {
		// onMutation comes before the write, so a change to a model that was already added is
		// caught while the old value still stands.
		onMutation();
		this.videoCoverUrl = videoCoverUrl;
return this;
	}

	@Override
	public ValvoTorEpoxyModelBuilder setAuditPassed(boolean auditPassed) {
		this.onMutation();
		this.auditPassed = auditPassed;
		return this;
	}

	/**
	 * A new function instance here makes equals fail, so the tile rebinds and bind creates fresh
	 * listeners.
	 */
	@Override
	public ValvoTorEpoxyModelBuilder setOnItemClick(Function0<Unit> onItemClick) {
		onMutation();
		this.onItemClick = onItemClick;
		return this;
	}

	@Override
	public ValvoTorEpoxyModelBuilder setHideDelete(boolean hideDelete) {
		onMutation();
		this.hideDelete = hideDelete;
		return this;
	}

	@Override
	public int hashCode() {
		// Terms follow the order in equals, with booleans adding 1 or 0. Two models that differ
		// only in hideDelete differ by 31^4 = 923521, because four more terms are folded in after
		// it.
		int result = super.hashCode();
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + 0;
		result = 31 * result + (auditing ? 1 : 0);
		result = 31 * result + (auditPassed ? 1 : 0);
		result = 31 * result + (auditFailed ? 1 : 0);
		result = 31 * result + (videoCoverUrl != null ? videoCoverUrl.hashCode() : 0);
		result = 31 * result + (hideDelete ? 1 : 0);
		result = 31 * result + (uploading ? 1 : 0);
		result = 31 * result + (uploadFailed ? 1 : 0);
		result = 31 * result + (onItemClick != null ? onItemClick.hashCode() : 0);
		result = 31 * result + (onDeleteClick != null ? onDeleteClick.hashCode() : 0);
		return result;
	}



	@Override
	public String toString() {
		// Lists the state flags and the cover URL but leaves out the callbacks and listeners.
		return "ValvoTorEpoxyModel_{"
				+ "auditing=" + auditing
				+ ", auditPassed=" + auditPassed
				+ ", auditFailed=" + auditFailed
				+ ", videoCoverUrl=" + videoCoverUrl
				+ ", hideDelete=" + hideDelete
				+ ", uploading=" + uploading
				+ ", uploadFailed=" + uploadFailed
				+ "}"
				+ super.toString();
	}
}
