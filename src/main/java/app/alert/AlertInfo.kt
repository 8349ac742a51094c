package app.alert

import java.io.Serializable

/**
 * What the "commonAlert" dialog shows: an image (a URL, or [icon] when the URL is empty), the
 * text (simple HTML such as `<br>` and `<font>`), the button text, and the path the button opens.
 */
data class AlertInfo(
  val imageUrl: String?,
  val content: String?,
  val btnText: String?,
  val btnPath: String?,
  val icon: Int = 0,
) : Serializable

/** The alert a caller asks the "commonAlert" dialog to show. */
typealias AlertScene = AlertInfo

/** A request for the "commonAlert" dialog: the alert, and whether back / outside taps close it. */
data class AlertRequest(val scene: AlertScene, val cancelable: Boolean) {
  /** The route arguments of "commonAlert". */
  fun toArguments(): Map<String, Any?> = mapOf("alertInfo" to scene, "cancelable" to cancelable)
}
