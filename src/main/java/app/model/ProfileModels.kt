package app.model

import com.google.gson.annotations.SerializedName

/** user/rand_nickname: a suggested nickname. */
class NickNameResult(@SerializedName("nickname") val nickname: String? = null)

/** profile/props: the signed-in user's balance and VIP state. */
class ProfileProps(@SerializedName("user_props") val userProps: UserProps)

/** profile/tag_list: the slogans a user can pick. */
class TagInfo(@SerializedName("tags") val tags: List<Tag>? = null) {
    class Tag(@SerializedName("tag") val tag: String? = null)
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
