/*
 * Carries one photo's fields from JSON, using the Gson names, and across Android Parcels.
 * writeToParcel writes id, url, thumbnail, path and status in that order, and CREATOR reads them
 * back in the same order, so the two must change together. Equality and hashing compare all five
 * fields.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** One photo of a user's album or a feed: its id, address, thumbnail, local path and audit status. */
class PhotoInfo(
    @JvmField @SerializedName("id") val id: String? = null,
    @JvmField @SerializedName("url") val url: String? = null,
    @JvmField @SerializedName("thumbnail") val thumbnail: String? = null,
    @JvmField @SerializedName("path") val path: String? = null,
    @JvmField @SerializedName("status") val status: Int = 0,
) : Parcelable {

    /** Java form of a call with defaults: each set bit of the mask leaves that argument out. */
    constructor(id: String?, url: String?, thumbnail: String?, path: String?, status: Int, mask: Int) : this(
        if (mask and 1 != 0) null else id,
        if (mask and 2 != 0) null else url,
        if (mask and 4 != 0) null else thumbnail,
        if (mask and 8 != 0) null else path,
        if (mask and 16 != 0) 0 else status,
    )

    override fun describeContents() = 0

    /**
     * The write order must match the reads in createFromParcel; swapping two writes would, for
     * example, land the url in thumbnail.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(url)
        parcel.writeString(thumbnail)
        parcel.writeString(path)
        parcel.writeInt(status)
    }

    override fun equals(other: Any?) = other is PhotoInfo && other.id == id && other.url == url &&
        other.thumbnail == thumbnail && other.path == path && other.status == status

    /**
     * Hashes the same five values that equals compares, so equal photos hash alike.
     */
    override fun hashCode() = listOf(id, url, thumbnail, path, status).hashCode()

    override fun toString() = "PhotoInfo(id=$id, url=$url, thumbnail=$thumbnail, path=$path, status=$status)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoInfo> = object : Parcelable.Creator<PhotoInfo> {
            // Reads the fields in write order; a null string written by writeString comes back as
            // null.
            override fun createFromParcel(parcel: Parcel) = PhotoInfo(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<PhotoInfo>(size)
        }
    }
}
