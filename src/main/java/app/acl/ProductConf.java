/*
 * Parcelable bundle of four product lists, two of VipSpec and two of CoinSpec, each read from its
 * own JSON key through Gson. Equality and hashing cover all four lists. In the parcel each list is
 * a count followed by its elements, written in the order vip, vipFemale, coinFull, coinInner. The
 * creator must read that same sequence to rebuild the object.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProductConf implements Parcelable {
    @SerializedName("vip")
    public final List<VipSpec> vip;
    @SerializedName("vip_female")
    public final List<VipSpec> vipFemale;
    @SerializedName("coin_full")
    public final List<CoinSpec> coinFull;
    @SerializedName("coin_inner")
    public final List<CoinSpec> coinInner;
    /**
     * The lists are kept as passed in; writeToParcel calls size on each, so none may be null when
     * parcelling.
     */
    public ProductConf(List<VipSpec> vip,List<VipSpec> vipFemale,
                       List<CoinSpec> coinFull,
                       List<CoinSpec> coinInner) {
        this.vip = vip;
        this.vipFemale = vipFemale;
        this.coinFull = coinFull;
        this.coinInner = coinInner;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ProductConf) {
                // List equality through Intrinsics.areEqual is element by element and
                // order-sensitive, so the same specs in another order are not equal.
                if (Intrinsics.areEqual(this.vip, ((ProductConf)other).vip)  &&
               Intrinsics.areEqual(this.vipFemale, ((ProductConf)other).vipFemale)  &&
                       Intrinsics.areEqual(this.coinFull, ((ProductConf)other).coinFull)  &&
                       Intrinsics.areEqual(this.coinInner, ((ProductConf)other).coinInner)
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
        List<VipSpec>  vipList;
        List<CoinSpec> coinList;
        int result;
        vipList = this.vip;
        // Running hash: add each list's hash, 0 for null, then multiply by 31. If only coinInner
        // is non-null with hash h, the result is just h.
        result = (vipList != null ? vipList.hashCode() : 0)* 31;
        vipList = this.vipFemale;
        result = (result+ (vipList != null ? vipList.hashCode() : 0)) * 31;
        coinList= this.coinFull;
        result = (result+ (coinList != null ? coinList.hashCode() : 0)) * 31;
        coinList = this.coinInner;
        result = result+ (coinList != null ? coinList.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ProductConf(vip=" +  this.vip + ", vipFemale=" +  this.vipFemale + ", coinFull=" +  this.coinFull + ", coinInner=" +  this.coinInner +
                ")";
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        List vipArray = this.vip;
        // The size prefix tells the creator how many elements follow, and an empty list writes
        // only 0.
        parcel.writeInt(vipArray.size());
        Iterator vipIterator = vipArray.iterator();

        while(vipIterator.hasNext()) {
            VipSpec vipSpec= (VipSpec)vipIterator.next();
            vipSpec.writeToParcel(parcel, 0);
        }

        List vipFemaleArray = this.vipFemale;
        parcel.writeInt(vipFemaleArray.size());
        Iterator vipFemaleIterator = vipFemaleArray.iterator();
        while(vipFemaleIterator.hasNext()) {
            VipSpec vipSpec= (VipSpec)vipFemaleIterator.next();
            vipSpec.writeToParcel(parcel, 0);
        }

        List coinFullArray = this.coinFull;
        parcel.writeInt(coinFullArray.size());
        Iterator coinFullIterator = coinFullArray.iterator();

        while(coinFullIterator.hasNext()) {
            CoinSpec coinSpec = (CoinSpec)coinFullIterator.next();
            coinSpec.writeToParcel(parcel, 0);
        }

        // Same count-then-elements layout as the lists above, with each element writing its own
        // fields with flags 0.
        List coinInnerArray = this.coinInner;
        parcel.writeInt(coinInnerArray.size());
        Iterator coinInnerIterator = coinInnerArray.iterator();

        while(coinInnerIterator.hasNext()) {
            CoinSpec coinSpec = (CoinSpec)coinInnerIterator.next();
            coinSpec.writeToParcel(parcel, 0);
        }
    }

    public static final Creator<ProductConf> CREATOR = new ProductConfCreator();

    public static final class ProductConfCreator implements Creator {
        @Override
        public final ProductConf createFromParcel(Parcel in) {
            // Reads a count, presizes the ArrayList and loops down to zero. A count of 0 gives an
            // empty list, and a negative count makes the ArrayList constructor throw
            // IllegalArgumentException.
            int count = in.readInt();
            ArrayList vipArray = new ArrayList(count);

            // One local is reused for both VipSpec lists, since each loop only adds what it reads.
            VipSpec vipSpec;
            for(; count != 0; --count) {
                vipSpec = VipSpec.CREATOR.createFromParcel(in);
                vipArray.add(vipSpec);
            }
            count = in.readInt();
            ArrayList vipFemaleArray = new ArrayList(count);

            for(; count != 0; --count) {
                vipSpec = VipSpec.CREATOR.createFromParcel(in);
                vipFemaleArray.add(vipSpec);
            }

            count = in.readInt();
            ArrayList coinFullArray = new ArrayList(count);

            for(; count != 0; --count) {
                // Elements are read back to back, so each must consume what its writeToParcel
                // wrote for the next read to line up.
                CoinSpec coinSpec = CoinSpec.CREATOR.createFromParcel(in);
                coinFullArray.add(coinSpec);
            }

            count = in.readInt();
            ArrayList coinInnerArray = new ArrayList(count);

            for(; count != 0; --count) {
                CoinSpec coinSpec = CoinSpec.CREATOR.createFromParcel(in);
                coinInnerArray.add(coinSpec);
            }

            // The rebuilt lists are new ArrayLists, not the lists the sender held.
            return new ProductConf(vipArray, vipFemaleArray, coinFullArray, coinInnerArray);
        }

        @Override
        public final ProductConf[] newArray(int size) {
            return new ProductConf[size];
        }
    }
}
