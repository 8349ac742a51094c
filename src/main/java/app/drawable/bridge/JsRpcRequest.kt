package app.drawable.bridge

/**
 * A JS-RPC call of a web page, made through window.prompt: the action name and its query string
 * ("sn=1&pay_type=2").
 */
data class JsRpcRequest(val action: String, val query: String)
