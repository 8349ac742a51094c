package app.pay.coins

/**
 * "chargeCoins": the coin charge dialog opened when coins run short (gift, paid action, add
 * friend). Arguments style, reason and coins; the result is the chosen product and channel.
 */
class ChargeCoinsDialog : CoinsBaseFragment()
