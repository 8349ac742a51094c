/*
 * Pairs an option name with a mutable checked flag. Equality and hashCode use both fields and
 * accept a null name, so changing checked on an item already in a hash-based collection changes
 * its hash and the collection may no longer find it.
 */
package app.profile.edit;


import kotlin.jvm.internal.Intrinsics;

public final class PropertyItem {
    public boolean checked;
    public final String name;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PropertyItem) {
                PropertyItem propertyItem = (PropertyItem) obj;
                if (Intrinsics.areEqual(this.name, propertyItem.name) && this.checked == propertyItem.checked) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.name;
        // Example: a null name that is checked gives 0*31 + 1 = 1; unchecked it gives 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        boolean z = this.checked;
        return hashCode + (z ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PropertyItem(name=");
        sb.append(this.name);
        // The text label is checkedStatus even though the field is named checked.
        sb.append(", checkedStatus=");
        sb.append(this.checked);
        sb.append(")");
        return sb.toString();
    }

    public PropertyItem(String str, boolean z) {
        this.name = str;
        this.checked = z;
    }
}
