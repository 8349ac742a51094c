package sdk.kit.base.web

/**
 * What the app's web pages get from the host: the session token they send with their requests,
 * and how a link the page asks to open is opened (the host routes it).
 */
object WebBridge {

    var tokenProvider: (() -> String?)? = null

    var urlOpener: ((String) -> Unit)? = null
}
