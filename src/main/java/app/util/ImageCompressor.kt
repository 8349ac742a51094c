/*
 * Shrinks large image files before use. Files at or under the size threshold come back unchanged.
 * Larger ones are re-encoded as JPEG into a cache subdirectory, and the new path is returned.
 * Compression goes through the Compressor library's suspend call, so callers must run in a
 * coroutine. If compression throws, the result is null rather than the source path.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.util.Log
import app.debug.DebugFlags
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import id.zelory.compressor.constraint.destination
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import java.io.File

object ImageCompressor {

    /**
     * The threshold is in kilobytes and is multiplied by 1024 below, so 200 means 204,800 bytes.
     */
    private const val FILE_SIZE: Int = 200

    suspend fun compressImage(context: Context, filePath: String): String? {
        // 当文件大小> 200k的时候，执行压缩操作，否则对图片不进行压缩
        if (File(filePath).length() <= (FILE_SIZE * 1024)) {
            return filePath
        } else {
            if (DebugFlags.warnEnabled) Log.w("Compress", "begin compress")
            val cachePath = context.cacheDir.toString() + File.separator + "compress_image"
            val saveFile = File(cachePath)
            // An existing directory is reused as is. If mkdirs returns false, cachePath is still
            // used; only a thrown exception falls back to the external storage root.
            var path = if (saveFile.exists()) {
                cachePath
            } else {
                try {
                    if (saveFile.mkdirs()) {
                        if (DebugFlags.verboseEnabled) Log.v("Compress", "创建compress image目录成功")
                    }
                    cachePath
                } catch (e: Exception) {
                    if (DebugFlags.errorEnabled) Log.e("Compress", "创建目录失败 \n$e")
                    Environment.getExternalStorageDirectory().toString() + File.separator
                }
            }
            // The file name comes from the current time in milliseconds plus ".jpg", joined to the
            // chosen directory.
            val imageName = "${File.separator}${System.currentTimeMillis()}.jpg"
            val finalFile = File(path + imageName)
            val compressedImageFile = try {
                Compressor.compress(context, File(filePath)) {
                    default()
                    quality(85)
                    format(Bitmap.CompressFormat.JPEG)
                    destination(finalFile)
                }
            } catch (e: Exception) {
                if (DebugFlags.errorEnabled) Log.e(
                    "Compress",
                    "compress file name ${finalFile.name} $ image failed -> $e "
                )
                null
            }
            if (DebugFlags.warnEnabled) Log.w(
                "Compress",
                "compressing file name ${finalFile.name} length -> ${finalFile.length()} before is ${File(
                    filePath
                ).length()}"
            )
            // This is null when Compressor threw and the failure was caught above.
            return compressedImageFile?.path
        }
    }
}
