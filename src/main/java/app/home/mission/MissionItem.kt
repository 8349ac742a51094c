package app.home.mission

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One mission of the mission list: what it is, the points it gives, whether it is done, and the
 * button text and action (an https page or a route) that lead to doing it.
 */
class MissionItem(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("icon_url") val iconUrl: String?,
    @SerializedName("points") val points: Int,
    @SerializedName("is_completed") val completed: Boolean,
    @SerializedName("button_text") val buttonText: String?,
    @SerializedName("action_url") val actionUrl: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(iconUrl)
        parcel.writeInt(points)
        parcel.writeInt(if (completed) 1 else 0)
        parcel.writeString(buttonText)
        parcel.writeString(actionUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MissionItem> {
        override fun createFromParcel(parcel: Parcel): MissionItem = MissionItem(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<MissionItem?> = arrayOfNulls(size)
    }
}
