package app.acl

import app.api.ApiHolder
import app.chat.message.runRequest
import app.result.Result

/**
 * The remote config the app runs with, filled by requestConfig (POST config): the whole config and
 * its parts, which the pages read directly.
 */
object AppGlobals {

    /** The account flags of the config: isRoot is extra_info.trump. */
    class Account(val isRoot: Boolean)

    @JvmField
    var config: AppConfig? = null

    @JvmField
    var extraInfo: ExtraInfo? = null

    /** The same extra_info; callers read its trump flag (rootUser). */
    @JvmField
    var rootUser: ExtraInfo? = null

    @JvmField
    var shopConfig: ShopConfig? = null

    @JvmField
    var thirdPlatform: ThirdPlatform? = null

    @JvmField
    var officialConfig: OfficialConfig? = null

    @JvmField
    var permissions: Permissions? = null

    @JvmField
    var announcements: Announcements? = null

    @JvmField
    var paramConfig: ParamConfig? = null

    @JvmField
    var notifyConfig: NotifyConfig? = null

    val appConfig: AppConfig? get() = config

    val remoteConfig: AppConfig? get() = config

    val instance: ShopConfig? get() = shopConfig

    val account: Account? get() = extraInfo?.let { Account(it.rootUser) }

    @JvmStatic
    fun getExtraInfo(): ExtraInfo? = extraInfo

    fun giftSpecById(giftId: String?): GiftSpec? = shopConfig?.gift?.firstOrNull { it.giftId == giftId }

    /** Takes a config answer into the fields above and the ACL holder. */
    @JvmStatic
    fun apply(conf: AppConfig) {
        config = conf
        extraInfo = conf.extraInfo
        rootUser = conf.extraInfo
        shopConfig = conf.shop
        thirdPlatform = conf.thirdPlatform
        officialConfig = conf.official
        permissions = conf.permissions
        announcements = conf.announcements
        paramConfig = conf.params
        notifyConfig = conf.notifyConfig
        AclHolder.aclInfo = conf.aclInfo
        AclHolder.levelInfo = conf.aclLevelInfo
    }

    /**
     * Fetches the config for [sid] (null before a login) and device [uuid], and applies it on
     * success.
     */
    suspend fun requestConfig(sid: String?, uuid: String): Result<AppConfig> =
        runRequest { ApiHolder.create(ConfigApi::class.java).fetchConfig(sid ?: "", uuid) }
            .onSuccess { apply(it) }
}
