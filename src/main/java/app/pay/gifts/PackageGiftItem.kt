package app.pay.gifts

import app.acl.GiftSpec

/** A gift as the gift panel lists it: the gift, whether it is the chosen one, how many the user holds. */
class PackageGiftItem @JvmOverloads constructor(
    @JvmField val gift: GiftSpec,
    @JvmField var selected: Boolean = false,
    @JvmField val count: Int = 0,
)
