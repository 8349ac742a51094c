/*
 * Holds two int prices and a boolean flag read from JSON, with defaults of 30, 50 and false from
 * the no-argument constructor. Parcelling writes three ints, the boolean as 1 or 0, and
 * ParamConfigCreator turns any nonzero third int back into true.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParamConfig implements Parcelable {
    public static final Parcelable.Creator<ParamConfig> CREATOR = new ParamConfigCreator();

    @com.google.gson.annotations.SerializedName("match_voice_price")
    public final int matchVoicePrice;

    @com.google.gson.annotations.SerializedName("match_video_price")
    public final int matchVideoPrice;

    @com.google.gson.annotations.SerializedName("show_agreement_at_register")
    public final boolean showAgreementAtRegister;

    public ParamConfig() {
        this(30, 50, false);
    }

    public ParamConfig(int matchVoicePrice, int matchVideoPrice, boolean showAgreementAtRegister) {
        this.matchVoicePrice = matchVoicePrice;
        this.matchVideoPrice = matchVideoPrice;
        this.showAgreementAtRegister = showAgreementAtRegister;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof ParamConfig) {
                ParamConfig paramConfig = (ParamConfig) object;
                // All three fields are primitives, so they are compared with == rather than
                // through an equality helper.
                if (this.matchVoicePrice == paramConfig.matchVoicePrice && this.matchVideoPrice == paramConfig.matchVideoPrice && this.showAgreementAtRegister == paramConfig.showAgreementAtRegister) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Computes (voice*31 + video)*31 + flag, where the flag adds 1 for true and 0 for false;
        // the defaults give (30*31+50)*31 = 30380.
        int i = ((this.matchVoicePrice * 31) + this.matchVideoPrice) * 31;
        boolean show = this.showAgreementAtRegister;
        if (show) {
            show = true;
        }
        return i + (show ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ParamConf(matchVoicePrice=");
        builder.append(this.matchVoicePrice);
        builder.append(", matchVideoPrice=");
        builder.append(this.matchVideoPrice);
        builder.append(", showAgreementAtRegister=");
        return builder.append(this.showAgreementAtRegister).append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        l0.t.d.j.e(parcel, "parcel");
        parcel.writeInt(this.matchVoicePrice);
        parcel.writeInt(this.matchVideoPrice);
        // The flag travels as an int, 1 for true and 0 for false, which the creator reads back
        // with != 0.
        parcel.writeInt(this.showAgreementAtRegister ? 1 : 0);
    }

    public static final class ParamConfigCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            l0.t.d.j.e(parcel, "in");
            // Reads the voice price, the video price, then the flag, in the same order as
            // writeToParcel. The parcel carries no labels, so reordering either side would
            // silently swap the prices.
            return new ParamConfig(parcel.readInt(), parcel.readInt(), parcel.readInt() != 0);
        }

        @Override
        public Object[] newArray(int i) {
            return new ParamConfig[i];
        }
    }
}
