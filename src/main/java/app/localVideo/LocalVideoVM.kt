/*
 * Queries the device's MediaStore for MP4 videos within a duration and size range and publishes
 * them through LiveData. loadLocalVideos reads the cursor on the IO dispatcher and builds a
 * LocalVideo for each row, newest modified first. It then switches to the main dispatcher to set
 * videoList. minDuration and maxSize are read when the query is built, so they must be set before
 * loadLocalVideos is called.
 */
package app.localVideo

import android.content.Context
import android.database.Cursor
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.debug.DebugFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.provider.MediaStore
import android.provider.MediaStore.Video
import android.provider.MediaStore.Video.Media
import java.util.concurrent.TimeUnit

class LocalVideoVM : ViewModel() {
    /**
     * Seconds; converted to milliseconds and used as the upper duration bound in the query. For
     * example, 60 gives "60000", so only videos from 5 s to 60 s match.
     */
    var minDuration: Long = 0
    var maxSize: Long = 0
    val videoList = MutableLiveData<List<LocalVideo>>()
    suspend fun loadLocalVideos(context: Context) {
        val localVideos = withContext(Dispatchers.IO) {
            val localList: MutableList<LocalVideo> = arrayListOf()
            var cursor: Cursor? = null
            val cr = context.applicationContext.contentResolver
            // With the default of 0 this becomes "0"; since the lower bound is 5000 ms, the
            // selection then matches no row and an empty list is published.
            val minDurationString =
                TimeUnit.MILLISECONDS.convert(minDuration, TimeUnit.SECONDS).toString()
            // 最小时长 5 秒
            val minCorrectDurationString =
                TimeUnit.MILLISECONDS.convert(5, TimeUnit.SECONDS).toString()
            val maxSizeString = maxSize.toString()
            try {
                // The bind arguments fill the four ? placeholders in order: lower duration 5000
                // ms, upper duration from minDuration, the size limit in bytes, and the MIME type.
                // Rows come back sorted by DATE_MODIFIED descending.
                cursor = cr?.query(
                    Video.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(
                        Video.VideoColumns._ID,
                        Video.VideoColumns.DATA,
                        Video.VideoColumns.DISPLAY_NAME,
                        Video.VideoColumns.RESOLUTION,
                        Media.SIZE,
                        Video.VideoColumns.DURATION,
                        Video.VideoColumns.DATE_MODIFIED,
                        Media.WIDTH,
                        Media.HEIGHT
                    ),
                    Media.DURATION + " >= ? AND " + Media.DURATION + " <= ? AND " + Media.SIZE +
                            " <= ? AND " + Media.MIME_TYPE + " = ?",
                    arrayOf(
                        minCorrectDurationString,
                        minDurationString,
                        maxSizeString,
                        "video/mp4"
                    ),
                    MediaStore.Video.VideoColumns.DATE_MODIFIED + " DESC"
                )


                // moveToFirst is false for an empty cursor; the early return still runs the
                // finally block, so the cursor is closed and an empty list is published.
                if (cursor != null && cursor.moveToFirst()) {
                    if (DebugFlags.info) {
                        Log.i("VIDEO", "find video size: ${cursor.count}")
                    }
                } else {
                    if (DebugFlags.debug) {
                        Log.d("VIDEO", "no video info in device")
                    }
                    return@withContext localList
                }
                // A do-while fits here because moveToFirst already placed the cursor on the first
                // row; the loop ends once moveToNext moves past the last row.
                do {
                    // Any exception while reading one row, such as a missing column from
                    // getColumnIndexOrThrow, is logged and that row is skipped, and the loop goes
                    // on to the next row.
                    try {
                        // The row's _ID is what is passed as the first LocalVideo argument.
                        val time = cursor.getLong(cursor.getColumnIndexOrThrow(Media._ID))
                        val path = cursor.getString(cursor.getColumnIndexOrThrow(Video.VideoColumns.DATA))
                        val title = cursor.getString(cursor.getColumnIndexOrThrow(Video.VideoColumns.DISPLAY_NAME))
                        val quality = cursor.getString(cursor.getColumnIndexOrThrow(Video.VideoColumns.RESOLUTION))
                        val size = cursor.getLong(cursor.getColumnIndexOrThrow(Media.SIZE))
                        val duration = cursor.getLong(cursor.getColumnIndexOrThrow(Video.VideoColumns.DURATION))
                        val modified = cursor.getLong(cursor.getColumnIndexOrThrow(Video.VideoColumns.DATE_MODIFIED))
                        val width = cursor.getLong(cursor.getColumnIndexOrThrow(Media.WIDTH))
                        val height = cursor.getLong(cursor.getColumnIndexOrThrow(Media.HEIGHT))
                        val videoInfo = LocalVideo(
                            time,
                            path,
                            title,
                            quality,
                            size,
                            duration,
                            modified,
                            width,
                            height
                        )
                        if (DebugFlags.verbose) {
                            Log.v(
                                "VIDEO", "find video info: $videoInfo ${videoInfo.getUri()}"
                            )
                        }

                        localList.add(videoInfo)
                    } catch (e: Exception) {
                        if (DebugFlags.error) {
                            val msg = "load local video failed. because: ${e.localizedMessage}"
                            Log.e("VIDEO", msg ?: e.message.toString(), e)
                        }
                    }

                    cursor.moveToNext()
                } while (!cursor.isAfterLast)
                if (DebugFlags.debug) {
                    Log.d("VIDEO", "query video info size: " + localList.size)
                }
            } finally {
                // The close is guarded on its own, so a close failure is only logged and does not
                // replace the loaded list or an exception already in flight.
                try {
                    cursor?.close()
                } catch (e: Exception) {
                    if (DebugFlags.error) {
                        val msg = "cursor close error. because: ${e.localizedMessage}"
                        Log.e("VIDEO", msg ?: e.message.toString(), e)
                    }
                }
            }
            return@withContext localList
        }
        // LiveData.setValue must be called on the main thread, hence the switch back from the IO
        // context.
        withContext(Dispatchers.Main) {
            videoList.setValue(localVideos);
        }
    }
}
