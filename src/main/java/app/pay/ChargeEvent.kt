package app.pay

import app.crash.PageType
import app.crash.SnType

/** The parameters of the "view_charge" analytics event: what is sold, on which screen, and why. */
class ChargeEvent(
    private val snType: SnType,
    private val pageType: PageType,
    private val reason: String,
) : (MutableMap<String, Any>) -> Unit {
    override fun invoke(params: MutableMap<String, Any>) {
        params["sn_type"] = snType.name
        params["page_type"] = pageType.name
        params["reason"] = reason
    }
}

/** The same event parameters under the name the second report of each charge screen uses. */
typealias ChargeEventArgs = ChargeEvent
