package app.pay

/** The parameters of the purchase analytics events ("af_subscribe", "af_purchase"). */
class TaskState(
    private val amount: String,
    private val sn: String,
    private val orderId: String,
    private val payType: String,
) : (MutableMap<String, Any>) -> Unit {
    override fun invoke(params: MutableMap<String, Any>) {
        params["amount"] = amount
        params["sn"] = sn
        params["order_id"] = orderId
        params["pay_type"] = payType
    }
}
