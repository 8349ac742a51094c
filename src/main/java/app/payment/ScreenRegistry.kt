package app.payment

/**
 * The payment channels by pay type ("wxpayh5", "alipayh5", "alipay"): the host registers a
 * factory for each; a purchase builds the channel's [Screen] from it once and keeps it in screens.
 */
object ScreenRegistry {

    val factories: Lazy<MutableMap<String, ScreenFactory>> = lazy { LinkedHashMap() }

    val screens: Lazy<MutableMap<String, Screen>> = lazy { LinkedHashMap() }

    /** Registers factory for payType; a screen built by an earlier factory is dropped. */
    fun register(payType: String, factory: ScreenFactory) {
        factories.value[payType] = factory
        screens.value.remove(payType)
    }
}
