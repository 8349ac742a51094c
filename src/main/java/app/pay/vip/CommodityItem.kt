package app.pay.vip

import app.acl.VipSpec

/** One VIP product in a product grid, with whether it is the one chosen. */
class CommodityItem(@JvmField val spec: VipSpec, @JvmField var selected: Boolean)
