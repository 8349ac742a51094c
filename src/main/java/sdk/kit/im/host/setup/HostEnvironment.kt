package sdk.kit.im.host.setup

import im.client.ClientInfo

/** What the host tells the IM SDK about the device; get() is the one in use. */
interface HostEnvironment {
    fun deviceInfo(): String

    companion object {
        @Volatile
        private var current: HostEnvironment = DefaultHostEnvironment()

        @JvmStatic
        fun get(): HostEnvironment = current

        @JvmStatic
        fun set(environment: HostEnvironment) {
            current = environment
        }
    }
}

/** Reads the device info from deviceInfoProvider; each IM request carries it. */
class DefaultHostEnvironment : HostEnvironment {
    var deviceInfoProvider: () -> String = { "" }
        set(value) {
            field = value
            ClientInfo.deviceInfoProvider = value
        }

    override fun deviceInfo(): String = deviceInfoProvider()
}
