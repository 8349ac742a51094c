package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** user/rand_nickname: a suggested nickname. */
class NickNameResult(@SerializedName("nickname") val nickname: String? = null)

/** profile/props: the signed-in user's balance and VIP state. */
class ProfileProps(@SerializedName("user_props") val userProps: UserProps)

/** profile/tag_list: the slogans a user can pick. Parcelable as part of UserDetailResp. */
class TagInfo(@SerializedName("tags") val tags: List<Tag>? = null) : Parcelable {
    class Tag(@SerializedName("tag") val tag: String? = null)

    override fun describeContents(): Int = 0

    // A null list travels as flag 0; otherwise flag 1, then each tag's text.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeStringList(tags.map { it.tag })
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TagInfo> {
            override fun createFromParcel(parcel: Parcel): TagInfo =
                TagInfo(if (parcel.readInt() != 0) parcel.createStringArrayList()?.map { Tag(it) } else null)

            override fun newArray(size: Int): Array<TagInfo?> = arrayOfNulls(size)
        }
    }
}

/** profile/occupation_list: occupations in groups. */
class OccupationList(@SerializedName("groups") val groups: List<OccupationGroup>? = null)

class OccupationGroup(
    @JvmField @SerializedName("name") val name: String = "",
    @JvmField @SerializedName("occupations") val occupations: List<Occupation>? = null,
    @JvmField var selected: Boolean = false,
)

class Occupation(
    @JvmField @SerializedName("name") val name: String = "",
    @JvmField var checked: Boolean = false,
) {
    /** Java form of a call with defaults: bit 2 leaves checked out. */
    constructor(name: String, checked: Boolean, mask: Int) : this(name, if (mask and 2 != 0) false else checked)
}
