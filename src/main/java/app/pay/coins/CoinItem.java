/*
 * Holds one coin option: a required CoinSpec plus a mutable selected flag that the click listeners
 * rewrite and the adapters read when they bind rows. Equality and hashing cover both fields, so an
 * item's hash changes whenever its flag is toggled.
 */
package app.pay.coins;

import kotlin.jvm.internal.Intrinsics;

import app.acl.CoinSpec;

public final class CoinItem {
    public final CoinSpec spec;
    public boolean selected;

    public CoinItem(CoinSpec coinSpec, boolean selected) {
        // A null spec is rejected here, so spec is never null afterwards.
        Intrinsics.checkNotNullParameter(coinSpec, "spec");
        this.spec = coinSpec;
        this.selected = selected;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CoinItem) {
                CoinItem coinsCommodity = (CoinItem) other;
                if (Intrinsics.areEqual(this.spec, coinsCommodity.spec) && this.selected == coinsCommodity.selected) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        CoinSpec coinSpec = this.spec;
        // Example: a spec hash of 10 gives 10*31 + 1 = 311 when selected and 310 when not.
        int hashCode = (coinSpec != null ? coinSpec.hashCode() : 0) * 31;
        boolean isSelected = this.selected;
        if (isSelected) {
            isSelected = true;
        }
        return hashCode + (isSelected ? 1 : 0);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("CoinsCommodity(spec=");
        builder.append(this.spec);
        builder.append(", isSelected=");
        builder.append(this.selected);
        builder.append(")");
        return builder.toString();
    }
}
