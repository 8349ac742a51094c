/*
 * Fills an analytics parameter map with one order's price, sn, order id, pay type and source; each
 * call overwrites those five keys.
 */
package app.pay

/** The parameters of the "create_order" analytics event. */
class CreateOrderEvent(
    private val price: String,
    private val sn: String,
    private val orderId: String,
    private val payType: String,
    private val source: String,
) : (MutableMap<String, Any>) -> Unit {
    override fun invoke(params: MutableMap<String, Any>) {
        params["price"] = price
        params["sn"] = sn
        params["order_id"] = orderId
        params["pay_type"] = payType
        params["source"] = source
    }
}
