/*
 * Epoxy model for the user info row. It carries ten optional text values on top of
 * UserInfoModelBase and sets them through chainable setters that return the model. equals and
 * hashCode cover all ten strings plus whether each of the four Epoxy listeners is set, and
 * toString prints the strings followed by the superclass text. l0 supplies a new UserInfoHolder on
 * each call, and the O and t hooks each cast the holder and pass a fixed message with the position
 * to j0.
 */
package app.epoxy.model;

import android.view.ViewParent;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Implements UserInfoMarker; only sloganText returns that type, while the other setters return
 * UserInfoModel itself.
 */
public class UserInfoModel extends UserInfoModelBase
    implements e.b.a.v, UserInfoMarker {
  /**
   * Read here only in equals and hashCode, and only as null or non-null; nothing in this class
   * sets these four fields.
   */
  public OnModelBoundListener<UserInfoModel, UserInfoHolder> onModelBoundListener_epoxyGeneratedModel;
  public OnModelUnboundListener<UserInfoModel, UserInfoHolder> onModelUnboundListener_epoxyGeneratedModel;
  public OnModelVisibilityStateChangedListener<UserInfoModel, UserInfoHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  public OnModelVisibilityChangedListener<UserInfoModel, UserInfoHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The cast comes before j0, so a holder that is not a UserInfoHolder throws ClassCastException
   * and j0 is never called.
   */
  @Override
  public void O(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
    UserInfoHolder userInfoHolder = (UserInfoHolder) object;
    j0("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void T(com.airbnb.epoxy.EpoxyController controller) {
    // The model is added to the controller (super.T) before U runs with the same controller.
    super.T(controller);
    U(controller);
  }

  /**
   * Returns this so the call can be chained after the superclass a0 runs with the id.
   */
  @Override
  public com.airbnb.epoxy.EpoxyModel a0(long id) {
        super.a0(id);    return this;
  }

  /**
   * Two models match only when both are UserInfoModel, the superclass agrees, listener presence
   * matches, and all ten strings are equal or both null. For example, heightStr "180" against null
   * fails, while null against null passes.
   */
  @Override
  public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof UserInfoModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
    UserInfoModel that = (UserInfoModel) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
          return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
          return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
          return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
          return false;
        }
    if (sloganStr != null ? !sloganStr.equals(that.sloganStr) : that.sloganStr != null) {
      return false;
    }
    if (regionStr != null ? !regionStr.equals(that.regionStr) : that.regionStr != null) {
      return false;
    }
    if (heightStr != null ? !heightStr.equals(that.heightStr) : that.heightStr != null) {
      return false;
    }
    if (weightStr != null ? !weightStr.equals(that.weightStr) : that.weightStr != null) {
      return false;
    }
    if (homeTownStr != null ? !homeTownStr.equals(that.homeTownStr) : that.homeTownStr != null) {
      return false;
    }
    if (jobStr != null ? !jobStr.equals(that.jobStr) : that.jobStr != null) {
      return false;
    }
    if (educationStr != null ? !educationStr.equals(that.educationStr) : that.educationStr != null) {
      return false;
    }
    if (relationShipStr != null ? !relationShipStr.equals(that.relationShipStr) : that.relationShipStr != null) {
      return false;
    }
    if (wagesStr != null ? !wagesStr.equals(that.wagesStr) : that.wagesStr != null) {
      return false;
    }
    if (astrologyStr != null ? !astrologyStr.equals(that.astrologyStr) : that.astrologyStr != null) {
      return false;
    }

        return true;
    }

  /**
   * Kept in step with equals: a field left out of one must be left out of the other, or equal
   * models could hash differently. Each step multiplies by 31 and adds, so with a super.hashCode()
   * of 1 and no listeners, the four listener steps give 31, 961, 29791 and 923521.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (sloganStr != null ? sloganStr.hashCode() : 0);
    result = 31 * result + (regionStr != null ? regionStr.hashCode() : 0);
    result = 31 * result + (heightStr != null ? heightStr.hashCode() : 0);
    result = 31 * result + (weightStr != null ? weightStr.hashCode() : 0);
    result = 31 * result + (homeTownStr != null ? homeTownStr.hashCode() : 0);
    result = 31 * result + (jobStr != null ? jobStr.hashCode() : 0);
    result = 31 * result + (educationStr != null ? educationStr.hashCode() : 0);
    result = 31 * result + (relationShipStr != null ? relationShipStr.hashCode() : 0);
    result = 31 * result + (wagesStr != null ? wagesStr.hashCode() : 0);
    result = 31 * result + (astrologyStr != null ? astrologyStr.hashCode() : 0);
        return result;
  }

  /**
   * Performs only the cast, so a holder of another type raises ClassCastException; the overload
   * taking e.b.a.q below does the same.
   */
  @Override
  public void i0(Object object) {
    UserInfoHolder holder = (UserInfoHolder) object;
  }

  /**
   * The parent is not used; each call returns a new UserInfoHolder.
   */
  @Override
  public e.b.a.q l0(ViewParent parent) {
    return new UserInfoHolder();
  }

  @Override
  public void i0(e.b.a.q holder) {
    UserInfoHolder userInfoHolder = (UserInfoHolder) holder;
  }

  /**
   * Unlike setSloganText, which writes sloganStr, this passes the CharSequence to the superclass
   * b0 and returns the model as UserInfoMarker.
   */
  public UserInfoMarker sloganText(CharSequence sloganText) {
    super.b0(sloganText);    return this;
  }

  /**
   * Same as O with a different message; the position reaches j0 only after the cast succeeds.
   */
  @Override
  public void t(Object object, int position) {
    UserInfoHolder holder = (UserInfoHolder) object;
    j0("The model was changed during the bind call.", position);
  }

  /**
   * The ten strings appear in the same order as in equals; listeners are not printed.
   */
  @Override
  public String toString() {
    return "UserInfoEpoxyModel_{" +
        "sloganStr=" + sloganStr +
        ", regionStr=" + regionStr +
        ", heightStr=" + heightStr +
        ", weightStr=" + weightStr +
        ", homeTownStr=" + homeTownStr +
        ", jobStr=" + jobStr +
        ", educationStr=" + educationStr +
        ", relationShipStr=" + relationShipStr +
        ", wagesStr=" + wagesStr +
        ", astrologyStr=" + astrologyStr +
        "}" + super.toString();
  }

  // The attribute setters: each marks the model changed (f0) before writing its field.

  public UserInfoModel setSloganText(String sloganStr) {
    f0();
    this.sloganStr = sloganStr;
    return this;
  }

  /**
   * Setter names and fields differ here: setCity fills regionStr, and further down
   * setEmotionalStatus, setSalary and setZodiac fill relationShipStr, wagesStr and astrologyStr.
   */
  public UserInfoModel setCity(String regionStr) {
    f0();
    this.regionStr = regionStr;
    return this;
  }

  /**
   * Height and weight are plain strings, so whatever unit or format the caller uses is stored
   * unchanged and compared as text in equals.
   */
  public UserInfoModel setHeight(String heightStr) {
    f0();
    this.heightStr = heightStr;
    return this;
  }

  public UserInfoModel setWeight(String weightStr) {
    f0();
    this.weightStr = weightStr;
    return this;
  }

  public UserInfoModel setHometown(String homeTownStr) {
    f0();
    this.homeTownStr = homeTownStr;
    return this;
  }

  public UserInfoModel setJob(String jobStr) {
    f0();
    this.jobStr = jobStr;
    return this;
  }

  public UserInfoModel setEducation(String educationStr) {
    f0();
    this.educationStr = educationStr;
    return this;
  }

  public UserInfoModel setEmotionalStatus(String relationShipStr) {
    f0();
    this.relationShipStr = relationShipStr;
    return this;
  }

  public UserInfoModel setSalary(String wagesStr) {
    f0();
    this.wagesStr = wagesStr;
    return this;
  }

  /**
   * A null argument clears the value, and equals then matches it only against another null.
   */
  public UserInfoModel setZodiac(String astrologyStr) {
    f0();
    this.astrologyStr = astrologyStr;
    return this;
  }
}
