/*
 * Stands in for the device's media store: install writes a 64x64 PNG to the cache dir, records its
 * path in picture and registers this provider under MediaStore.AUTHORITY. Each query then answers
 * one row describing either that picture or the file named by video. Inserts, updates and deletes
 * change nothing.
 */
package app.testing

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The device's media store: one picture and one five-second video, files the test writes. */
class OneOfEachMediaStore : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, columns: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor {
        // A URI with a "video" path segment gets the video row (id 2, "v.mp4"); any other URI gets
        // the picture row (id 1, "p.png").
        val isVideo = "video" in uri.pathSegments
        val row = mapOf("_id" to if (isVideo) 2L else 1L, "_data" to if (isVideo) video else picture, "_display_name" to if (isVideo) "v.mp4" else "p.png",
            "resolution" to "64x64", "_size" to 1000L, "duration" to 5000L, "date_modified" to 1L, "width" to 64L, "height" to 64L)
        // With no projection the cursor carries every column of the row; a requested column
        // missing from the map reads as null.
        val names = columns ?: row.keys.toTypedArray()
        return MatrixCursor(names).apply { addRow(names.map { row[it] }) }
    }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0

    companion object {
        var picture = ""
        var video = ""

        /** Writes a 64x64 picture as [picture] and installs this store as the device's media store; returns the picture. */
        fun install(): File {
            val file = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png")
            file.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            // query reads picture on each call, so install must run before the app queries the
            // store.
            picture = file.path
            Robolectric.setupContentProvider(OneOfEachMediaStore::class.java, MediaStore.AUTHORITY)
            return file
        }
    }
}
