/*
 * Parcelable description of one VIP purchase option with thirteen fields, each read from its own
 * JSON key through Gson. Equality and hashing cover every field, the float through Float.compare
 * and floatToIntBits. writeToParcel writes the fields in declaration order, with booleans as 0 or
 * 1 ints. The creator reads them positionally in that same order, so adding or moving a field
 * means changing constructor, writer and reader together.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VipSpec implements Parcelable {
    @SerializedName("save")
    public final String save;
    @SerializedName("price")
    public final String priceLabel;
    @SerializedName("real_price")
            public final float realPrice;
    @SerializedName("sn")
    public final String sn;
    @SerializedName("period_month")
    public final int periodMonth;
    @SerializedName("title")
    public final String title;
    @SerializedName("selected")
    public final boolean selected;
    @SerializedName("desc")
            public final String desc;
    /**
     * Parcelled with writeStringList and rebuilt with createStringArrayList.
     */
    @SerializedName("payment_methods")
            public final  List<String>  paymentMethods;
    @SerializedName("for_sale")
    public final String forSale;
    @SerializedName("limit_time")
    public final boolean limitTime;
    @SerializedName("flash_sale")
    public final boolean flashSale;
    @SerializedName("gift")
            public final String gift;
    /**
     * Stores all values as given; the payment list is kept, not copied.
     */
    public VipSpec(String save, String priceLabel, float realPrice,
                   String sn, int periodMonth, String title, boolean selected,
                   String desc, List<String> paymentMethods,String forSale,
                   boolean limitTime, boolean flashSale, String gift
    ) {
        this.save = save;
        this.priceLabel = priceLabel;
        this.realPrice = realPrice;
        this.sn = sn;
        this.periodMonth = periodMonth;
        this.title = title;
        this.selected = selected;
        this.desc = desc;
        this.paymentMethods = paymentMethods;
        this.forSale = forSale;
        this.limitTime = limitTime;
        this.flashSale = flashSale;
        this.gift = gift;
    }

   @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof VipSpec) {
                if (Intrinsics.areEqual(this.save, ((VipSpec)other).save) &&
                    Intrinsics.areEqual(this.priceLabel, ((VipSpec)other).priceLabel) &&
                        Float.compare(this.realPrice , ((VipSpec)other).realPrice) == 0 &&
                    Intrinsics.areEqual(this.sn, ((VipSpec)other).sn) &&
                        this.periodMonth == ((VipSpec)other).periodMonth &&
                    Intrinsics.areEqual(this.title, ((VipSpec)other).title) &&
                        this.selected == ((VipSpec)other).selected &&
                    Intrinsics.areEqual(this.desc, ((VipSpec)other).desc) &&
                   Intrinsics.areEqual(this.paymentMethods, ((VipSpec)other).paymentMethods) &&
                        Intrinsics.areEqual(this.forSale, ((VipSpec)other).forSale) &&
                        this.limitTime ==  ((VipSpec)other).limitTime &&
                        this.flashSale ==  ((VipSpec)other).flashSale &&
                        Intrinsics.areEqual(this.gift, ((VipSpec)other).gift)
                        ) {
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
        String text = this.save;
        int result;
        // Standard 31-multiplier chain over the fields in declaration order, with null counting as
        // 0 and booleans as 1 or 0. A spec with null strings and list, zero price and month and
        // false flags hashes to 0. Setting only gift to a string hashing to g gives g.
        int base = (text != null ? text.hashCode() : 0) * 31;
        text = this.priceLabel;
        result = (base + (text != null ? text.hashCode() : 0)) * 31;
        float price = this.realPrice;
        // floatToIntBits gives NaN one bit pattern and keeps the two zeros apart, matching
        // Float.compare in equals.
        base = (result + Float.floatToIntBits(price)) * 31;
        text = this.sn;
        result = base + (text != null ? text.hashCode() : 0);
        base = (result * 31 + periodMonth)*31;
        text = this.title;
        result = base + (text != null ? text.hashCode() : 0);
        boolean flag = this.selected;
        int flagBits = flag ? 1 : 0;
        int partial = (result * 31 + flagBits)*31;
        text = this.desc;
        result = partial + (text != null ? text.hashCode() : 0);
        List<String> methods = this.paymentMethods;
        result = (result * 31 + (methods != null ? methods.hashCode() : 0));
        text = this.forSale;
        result = (result * 31 + (text != null ? text.hashCode() : 0));
        flag = this.limitTime;
        flagBits = flag ? 1 : 0;
        partial = (result * 31 + flagBits);
        flag = this.flashSale;
        flagBits = flag ? 1 : 0;
        partial = (partial * 31 + flagBits);
        text = gift;
        // The final step adds gift without a further multiply, so it is the lowest-order term.
        result= (partial * 31 + (text != null ? text.hashCode() : 0));
        return result;

    }

   @Override
    public String toString() {
        return "VipSpec(save=" +  this.save + ", priceLabel=" +  this.priceLabel + ", price=" +  this.realPrice + ", sn=" +  this.sn + ", month=" +  this.periodMonth + ", title=" +  this.title + ", selected=" +  this.selected + ", desc=" +  this.desc + ", belongMethod=" +  this.paymentMethods + ", forSale=" +  this.forSale + ", limitTime=" +  this.limitTime + ", flashSale=" +  this.flashSale + ", gift=" +  this.gift +  ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order is the parcel layout: save, priceLabel, realPrice, sn, periodMonth, title,
        // selected, desc, paymentMethods, forSale, limitTime, flashSale, gift.
        parcel.writeString(this.save);
        parcel.writeString(this.priceLabel);
        parcel.writeFloat(this.realPrice);
        parcel.writeString(this.sn);
        parcel.writeInt(this.periodMonth);
        parcel.writeString(this.title);
        // Booleans go out as 1 or 0, and the creator treats any non-zero int as true.
        parcel.writeInt((int) (this.selected ? 1 : 0));
        parcel.writeString(this.desc);
        parcel.writeStringList(this.paymentMethods);
        parcel.writeString(this.forSale);
        parcel.writeInt((int) (this.limitTime ? 1 : 0));
        parcel.writeInt((int) (this.flashSale ? 1 : 0));
        parcel.writeString(gift);
    }

    public static final Creator<VipSpec> CREATOR = new VipSpecCreator();

   /**
    * Android finds this CREATOR field to rebuild VipSpec values from a parcel.
    */
   public static final class VipSpecCreator implements Creator {
        @Override
        public final VipSpec createFromParcel(Parcel in) {
           // Arguments are evaluated left to right, so each read lines up with the matching write.
           // The three readInt() != 0 calls restore the booleans, and every other read must stay
           // in its position.
           VipSpec spec = new VipSpec(in.readString(), in.readString(), in.readFloat(), in.readString(),
                    in.readInt(), in.readString(), in.readInt() != 0, in.readString(),
                    in.createStringArrayList(), in.readString(),
                    in.readInt()  != 0, in.readInt() != 0, in.readString()
                    );
           return spec;
        }

        @Override
        public final VipSpec[] newArray(int size) {
            // Returns a null-filled array of the requested size.
            return new VipSpec[size];
        }
    }
}
