/*
 * Carries shop settings from JSON: a required ProductConf, required lists of GiftSpec and
 * PaymentInfo, and an optional VipPhoneRechargeConfig. writeToParcel writes the product body, then
 * a count and each gift, then a count and each payment, and finally a 0/1 marker with the optional
 * config. ShopConfigCreator reads that layout back into new ArrayLists. equals and hashCode use
 * list equality, so both the order and the contents of the lists matter.
 */
package app.acl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ShopConfig implements Parcelable {

    @SerializedName("product")
    public final ProductConf product;
    @SerializedName("gift")
    public final List<GiftSpec> gift;
    @SerializedName("payment_methods")
    public final List<PaymentInfo> payment;
    @SerializedName("vip_phone_recharge_callback")
    public final VipPhoneRechargeConfig vipPhoneRechargeCallback;

    public static final Creator<ShopConfig> CREATOR = new ShopConfigCreator();

    public ShopConfig(ProductConf product, List<GiftSpec> gift, List<PaymentInfo> payment, VipPhoneRechargeConfig vipPhoneRechargeConfig) {
        // product, gift and payment must not be null because writeToParcel uses them without
        // guards. An empty list is allowed and parcels as a count of 0.
        Objects.requireNonNull(product, "product");
        Objects.requireNonNull(gift, "gift");
        Objects.requireNonNull(payment, "payment");
        this.product = product;
        // The lists are stored as passed, not copied. A caller that later changes its list also
        // changes this object's contents, equality and hash.
        this.gift = gift;
        this.payment = payment;
        this.vipPhoneRechargeCallback = vipPhoneRechargeConfig;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Objects.requireNonNull(parcel, "parcel");
        this.product.writeToParcel(parcel, 0);
        List<GiftSpec> gifts = this.gift;
        // The count goes first so the reader knows how many GiftSpec bodies follow; two gifts
        // produce the int 2 and then two GiftSpec records.
        parcel.writeInt(gifts.size());
        Iterator<GiftSpec> giftIterator = gifts.iterator();
        while (giftIterator.hasNext()) {
            giftIterator.next().writeToParcel(parcel, 0);
        }
        List<PaymentInfo> payments = this.payment;
        parcel.writeInt(payments.size());
        Iterator<PaymentInfo> paymentIterator = payments.iterator();
        while (paymentIterator.hasNext()) {
            paymentIterator.next().writeToParcel(parcel, 0);
        }
        VipPhoneRechargeConfig vipPhoneRechargeConfig = this.vipPhoneRechargeCallback;
        // The optional config comes last, after a 0/1 marker that tells the reader whether a body
        // follows.
        if (vipPhoneRechargeConfig != null) {
            parcel.writeInt(1);
            vipPhoneRechargeConfig.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof ShopConfig) {
            ShopConfig shopConf = (ShopConfig) obj;
            return Objects.equals(this.product, shopConf.product) &&
                Objects.equals(this.gift, shopConf.gift) &&
                Objects.equals(this.payment, shopConf.payment) &&
                Objects.equals(this.vipPhoneRechargeCallback, shopConf.vipPhoneRechargeCallback);
        }
        return false;
    }

    @Override
    public int hashCode() {
        ProductConf productConf = this.product;
        int hashWithProduct = (productConf != null ? productConf.hashCode() : 0) * 31;
        List<GiftSpec> gifts = this.gift;
        // List.hashCode depends on element order, so the same gifts in a different order give a
        // different hash, which agrees with List.equals.
        int hashWithGifts = (hashWithProduct + (gifts != null ? gifts.hashCode() : 0)) * 31;
        List<PaymentInfo> payments = this.payment;
        int hashWithPayments = (hashWithGifts + (payments != null ? payments.hashCode() : 0)) * 31;
        VipPhoneRechargeConfig vipPhoneRechargeConfig = this.vipPhoneRechargeCallback;
        return hashWithPayments + (vipPhoneRechargeConfig != null ? vipPhoneRechargeConfig.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ShopConf(product=");
        sb.append(this.product);
        sb.append(", gift=");
        sb.append(this.gift);
        sb.append(", payment=");
        sb.append(this.payment);
        sb.append(", chargeVipForPhoneRechargeConfig=");
        sb.append(this.vipPhoneRechargeCallback);
        sb.append(")");
        return sb.toString();
    }

    public static final class ShopConfigCreator implements Creator {

        @Override
        public Object createFromParcel(Parcel parcel) {
            Objects.requireNonNull(parcel, "in");
            ProductConf productConf = ProductConf.CREATOR.createFromParcel(parcel);
            // The count read here sizes the list and drives the loop. A count of 3 runs the loop
            // three times down to 0, and a count of 0 skips the loop and leaves an empty list.
            int giftCount = parcel.readInt();
            ArrayList<GiftSpec> gifts = new ArrayList<>(giftCount);
            while (giftCount != 0) {
                gifts.add(GiftSpec.CREATOR.createFromParcel(parcel));
                giftCount--;
            }
            int paymentCount = parcel.readInt();
            ArrayList<PaymentInfo> payments = new ArrayList<>(paymentCount);
            while (paymentCount != 0) {
                payments.add(PaymentInfo.CREATOR.createFromParcel(parcel));
                paymentCount--;
            }
            // The optional config's marker is read last, after both lists, matching the order in
            // which it was written.
            return new ShopConfig(
                productConf,
                gifts,
                payments,
                parcel.readInt() != 0 ? VipPhoneRechargeConfig.CREATOR.createFromParcel(parcel) : null
            );
        }

        @Override
        public Object[] newArray(int size) {
            return new ShopConfig[size];
        }
    }
}
