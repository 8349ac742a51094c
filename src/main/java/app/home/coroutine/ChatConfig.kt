package app.home.coroutine

/**
 * The say-hi sources the pages hand to PaymentManager.sayHi, by the page they come from. The
 * server knows two sources: the nearby (same-city) lists greet as SAME_CITY, every other list
 * (recommend, feeds, likes, party members) as RECOMMEND.
 */
object ChatConfig {
    /** The recommend lists (match recommend, cupid, make-friend recommend). */
    @JvmField
    val locationSource: LocationSource = LocationSource.RECOMMEND

    /** A greeting with no more specific source. */
    @JvmField
    val defaultSource: LocationSource = LocationSource.RECOMMEND

    /** The recommend feed (discover). */
    @JvmField
    val chatFeedsScene: LocationSource = LocationSource.RECOMMEND

    /** The list of users who liked my feeds. */
    @JvmField
    val THUMB_UP: LocationSource = LocationSource.RECOMMEND

    /** The match tab's like list. */
    @JvmField
    val likeSource: LocationSource = LocationSource.RECOMMEND

    /** A party member's card or avatar. */
    @JvmField
    val partyAvatar: LocationSource = LocationSource.RECOMMEND

    @JvmField
    val PartyMember: LocationSource = partyAvatar

    /** The nearby list. */
    @JvmField
    val sameCitySource: LocationSource = LocationSource.SAME_CITY
}
