/*
 * Epoxy model for one voice-friend row: it adds the four listener slots to the data kept in
 * VoiceFriendModelBase, creates a VoiceFriendHolder for each new view, and defines equality,
 * hashing and text form from those fields. Several overrides only pass a fixed message to j0,
 * forward to the base class, or return this so builder-style calls can be chained.
 */
package app.home.voicefriend;

import android.view.ViewParent;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyController;
import e.b.a.q;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import e.b.a.v;

public class VoiceFriendModel extends VoiceFriendModelBase
                                   implements v, VoiceFriendModelBuilder {
      /**
       * The four listener slots count in equals only by whether they are set, and add nothing to
       * hashCode.
       */
      public OnModelBoundListener<VoiceFriendModel, VoiceFriendHolder> boundListener_Epoxy_Internal;
      public OnModelUnboundListener<VoiceFriendModel, VoiceFriendHolder> unboundListener_Epoxy_Internal;
      public OnModelVisibilityStateChangedListener<VoiceFriendModel, VoiceFriendHolder> visibilityStateListener_Epoxy_Internal;
      public OnModelVisibilityChangedListener<VoiceFriendModel, VoiceFriendHolder> visibilityListener_Epoxy_Internal;


      /**
       * The parent is not consulted; each call returns a new holder with no views bound yet.
       */
      @Override
      public q l0(ViewParent parent) {
        return new VoiceFriendHolder();
      }

      /**
       * Passes a fixed message and the adapter position to j0.
       */
      @Override
      public void O(EpoxyViewHolder boundModel, Object previouslyBoundModel,
          int position) {
        j0("The model was changed between being added to the controller and being bound.", position);
      }

      /**
       * The base class runs first, then U receives the same controller.
       */
      @Override
      public void T(EpoxyController controller) {
        super.T(controller);
        U(controller);
      }


      /**
       * Forwards the varargs array to c0 and returns this, typed as the builder, so calls can be
       * chained.
       */
      public VoiceFriendModelBuilder withNumbers(Number[] numbers_Epoxy_VarArg) {
        super.c0(numbers_Epoxy_VarArg);
        return this;
      }




      /**
       * Returns this typed as EpoxyModel after the base call sets the id, keeping chained calls on
       * this model.
       */
      @Override
      public EpoxyModel a0(long id) {
        super.a0(id);
        return this;
      }

      /**
       * Two models with equal strings and the same callbacks stay equal even if their bound
       * listeners are different non-null objects; they differ if one has a bound listener and the
       * other has none.
       */
      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (!(o instanceof VoiceFriendModel)) {
          return false;
        }
        if (!super.equals(o)) {
          return false;
        }
        VoiceFriendModel that = (VoiceFriendModel) o;
        if ((boundListener_Epoxy_Internal == null) != (that.boundListener_Epoxy_Internal == null)) {
          return false;
        }
        if ((unboundListener_Epoxy_Internal == null) != (that.unboundListener_Epoxy_Internal == null)) {
          return false;
        }
        if ((visibilityStateListener_Epoxy_Internal == null) != (that.visibilityStateListener_Epoxy_Internal == null)) {
          return false;
        }
        if ((visibilityListener_Epoxy_Internal == null) != (that.visibilityListener_Epoxy_Internal == null)) {
          return false;
        }
        if (avatarUrl != null ? !avatarUrl.equals(that.avatarUrl) : that.avatarUrl != null) {
          return false;
        }
        if (nickname != null ? !nickname.equals(that.nickname) : that.nickname != null) {
          return false;
        }
        if (simpleInfoStr != null ? !simpleInfoStr.equals(that.simpleInfoStr) : that.simpleInfoStr != null) {
          return false;
        }
        if (onAvatarClick != null ? !onAvatarClick.equals(that.onAvatarClick) : that.onAvatarClick != null) {
          return false;
        }
        if (onCallClick != null ? !onCallClick.equals(that.onCallClick) : that.onCallClick != null) {
          return false;
        }
        return true;
      }

      @Override
      public int hashCode() {
        // Each listener slot adds a constant 0, matching equals, which ignores which listener is
        // set: equal models with different listeners still get the same hash.
        int result = super.hashCode();
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
        result = 31 * result + (nickname != null ? nickname.hashCode() : 0);
        result = 31 * result + (simpleInfoStr != null ? simpleInfoStr.hashCode() : 0);
        result = 31 * result + (onAvatarClick != null ? onAvatarClick.hashCode() : 0);
        result = 31 * result + (onCallClick != null ? onCallClick.hashCode() : 0);
        return result;
      }

      @Override
      public void t(Object holder, int position) {
        // Passes the fixed message and the position to j0.
        j0("The model was changed during the bind call.", position);
      }



      @Override
      public void i0(e.b.a.q holder) {
      }

      /**
       * The click callbacks are left out of the text, and the base class's string follows the
       * closing brace.
       */
      @Override
      public String toString() {
        return "VoiceMakeFriendEpoxy_{"
            + "avatarUrl=" + avatarUrl
            + ", nickname=" + nickname
            + ", simpleInfoStr=" + simpleInfoStr
            + "}" + super.toString();
      }
    }
