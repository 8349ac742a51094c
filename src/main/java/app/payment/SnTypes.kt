package app.payment

/**
 * What a product serial number (sn) is: [snTypeChecker] answers true for a VIP product, false for
 * coins. The host sets it at start-up (MainActivity: app.ui.home.PayChecker).
 */
object SnTypes {
    lateinit var snTypeChecker: (String) -> Boolean
}
