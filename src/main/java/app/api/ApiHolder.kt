package app.api

import retrofit2.Retrofit

/**
 * Holds the Retrofit service for the API host. bootBaseUrls are the addresses the host bootstrap
 * (HostManager.initHost, POST hello) tries in turn; they come from the setting [BOOT_URLS_PROPERTY]
 * (a comma-separated list, read from the system properties, then the environment variable
 * APP_BOOT_URLS) or are assigned before the bootstrap. hello then names the API and content hosts.
 */
object ApiHolder {

    const val BOOT_URLS_PROPERTY = "app.bootUrls"

    private var bootUrls: List<String>? = null

    /** Assigned, or else read from the setting on every bootstrap. */
    @JvmStatic
    var bootBaseUrls: List<String>
        get() = bootUrls ?: readBootUrls()
        set(value) {
            bootUrls = value
        }

    @JvmField
    var apiHost: String = ""

    @JvmField
    var contentHost: String = ""

    @Volatile
    private var service: Retrofit? = null

    /** The Retrofit of the API host; set once hello has answered. */
    var apiService: Retrofit?
        get() = service
        set(value) {
            service = value
        }

    @JvmStatic
    fun readBootUrls(): List<String> {
        val value = System.getProperty(BOOT_URLS_PROPERTY)?.takeIf { it.isNotBlank() }
            ?: System.getenv("APP_BOOT_URLS")?.takeIf { it.isNotBlank() }
            ?: return emptyList()
        return value.split(',').map { it.trim() }.filter { it.isNotEmpty() }
    }

    // The forms the API companions reach the holder by.
    val instance: ApiHolder @JvmName("instanceHolder") get() = this
    val defaultHolder: ApiHolder get() = this
    val DEFAULT: ApiHolder @JvmName("defaultApiHolder") get() = this
    val fallback: ApiHolder get() = this
    val defaultClient: ApiHolder get() = this

    fun getInstance(): ApiHolder = this

    fun isReady(): Boolean = service != null

    val isReady: Boolean @JvmName("isReadyNow") get() = service != null

    val isInitialized: Boolean get() = service != null

    fun retrofit(): Retrofit = service ?: throw IllegalStateException("api host not initialized")

    val retrofit: Retrofit @JvmName("retrofitNow") get() = retrofit()

    fun service(): Retrofit = retrofit()

    fun client(): Retrofit = retrofit()

    fun <T> create(api: Class<T>): T = retrofit().create(api)

    /** Forgets the API host, so the next bootstrap asks hello again. */
    fun reset() {
        service = null
        apiHost = ""
        contentHost = ""
    }
}
