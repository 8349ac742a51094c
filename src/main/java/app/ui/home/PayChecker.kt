package app.ui.home

import app.acl.AppGlobals

/**
 * Set as app.payment.SnTypes.snTypeChecker by MainActivity: a product sn is a VIP product when
 * the shop config lists it among the VIP products (for men or for women); any other sn is coins.
 */
object PayChecker : (String) -> Boolean {
    override fun invoke(sn: String): Boolean {
        val product = AppGlobals.shopConfig?.product ?: return false
        return product.vip.orEmpty().any { it.sn == sn } || product.vipFemale.orEmpty().any { it.sn == sn }
    }
}
