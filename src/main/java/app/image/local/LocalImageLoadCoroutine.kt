/*
 * Queries MediaStore for external images, newest first by modification date, and builds one
 * LocalImageInfo per row from its id, path, display name, size, date, width and height. It then
 * posts the list to the view model's images on the main dispatcher. A failed query is logged and
 * not rethrown, so the rows read before the failure are still posted, and an empty list is posted
 * when nothing is found.
 */
package app.image.local

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import android.util.Log
import app.debug.DebugFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocalImageLoadCoroutine internal constructor(
  private val viewModel: LocalImageVM,
  private val context: Context,
) {

  suspend fun doLoad() {
    val images = ArrayList<LocalImageInfo>()
    var cursor: Cursor? = null
    // A null resolver leaves the cursor null, so the code takes the same branch as a device with
    // no images.
    val contentResolver: ContentResolver? = context.applicationContext.contentResolver
    // the size is not logged when the device has no images
    var noImages = false
    try {
      cursor = contentResolver?.query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        arrayOf(
          MediaStore.Images.Media._ID,
          MediaStore.Images.Media.DATA,
          MediaStore.Images.Media.DISPLAY_NAME,
          MediaStore.MediaColumns.SIZE,
          MediaStore.MediaColumns.DATE_MODIFIED,
          MediaStore.MediaColumns.WIDTH,
          MediaStore.MediaColumns.HEIGHT),
        null,
        null,
        "date_modified DESC"
      )
      // moveToFirst is false for an empty result, so the loop body only runs when there is at
      // least one row.
      if (cursor != null && cursor.moveToFirst()) {
        do {
          val id: Long = cursor.getLong(
            cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
          val path = cursor.getString(
            cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
          val name = cursor.getString(
            cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME))
          val fileSize = cursor.getLong(
            cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE))
          val lastDate = cursor.getLong(
            cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED))
          val width = cursor.getLong(
            cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.WIDTH))
          val height = cursor.getLong(
            cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.HEIGHT))

          images.add(
            LocalImageInfo(
              id,
              path,
              name,
              fileSize,
              lastDate,
              width,
              height
            )
          )
          // Stepping past the last row makes isAfterLast true, which ends the loop after exactly
          // one pass per row.
          cursor.moveToNext()
        } while (!cursor.isAfterLast)
      } else {
        if (DebugFlags.debugEnabled) Log.d("IMAGE", "no image info in device")
        // This flag only suppresses the size log below; the empty list is still posted.
        noImages = true
      }
    } catch (e: Exception) {
      // noImages stays false here, so the size log reports how many rows were read before the
      // failure.
      if (DebugFlags.errorLogging) Log.e("IMAGE", "load local image failed. because: ${e.localizedMessage}", e)
    } finally {
      // Close errors are caught separately so they cannot replace an earlier exception or stop the
      // list from being posted.
      try {
        cursor?.close()
      } catch (ignored: Exception) {
      }
    }
    if (!noImages && DebugFlags.debugEnabled) Log.d("image", "query image info size: ${images.size}")
    withContext(Dispatchers.Main) {
      viewModel.images.postValue(images)
    }
  }
}
