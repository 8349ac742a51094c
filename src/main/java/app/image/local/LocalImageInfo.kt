package app.image.local

/** An image of the device's media store (LocalImageLoadCoroutine reads them). */
data class LocalImageInfo(
  val id: Long,
  val path: String?,
  val name: String?,
  val fileSize: Long,
  val lastDate: Long,
  val width: Long,
  val height: Long,
)
