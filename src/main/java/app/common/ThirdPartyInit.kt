package app.common

/**
 * The start-up of third-party SDKs that may run only after the user accepted the privacy terms.
 * MainActivity sets [initializer]; the splash page runs it through [init] once consent is given.
 * It runs once per process.
 */
object ThirdPartyInit {

    var initializer: (() -> Unit)? = null

    private var done = false

    fun init() {
        if (done) return
        val block = initializer ?: return
        done = true
        block()
    }
}
