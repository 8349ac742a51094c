/*
 * Coroutine body that writes a JPEG thumbnail for a video file into the external cache directory
 * and yields its absolute path, or null. create and invoke each build a fresh instance holding the
 * same path and context, and invokeSuspend does the work without suspending. The output name is
 * the current time in milliseconds plus _cover.jpg, so runs in different milliseconds use
 * different files.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * 获取视频封面图
 *
 * @return String 缩略图本地路径
 */
public final class VideoThumbnailTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String videoPath;
    public final Context context;

    /**
     * Returns the absolute path of a JPEG thumbnail in the external cache dir. Returns null if
     * videoPath is null, no bitmap was obtained, or the thumbnail could not be written.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // Rethrows if the coroutine was resumed with a failure, before any work is done.
            ResultKt.throwOnFailure(result);
            if (videoPath == null) {
                return null;
            }
            File file = null;
            Bitmap bitmap = null;
            FileOutputStream stream = null;
            try {
                file = new File(context.getExternalCacheDir() + File.separator
                        + String.valueOf(System.currentTimeMillis()) + "_cover.jpg");
                // If a file with this name already exists, no bitmap is made, so the code below
                // deletes that file and returns null.
                if (!file.exists()) {
                    bitmap = AppUtilsKt.getVideoThumbnail(videoPath);
                    if (bitmap != null) {
                        stream = new FileOutputStream(file);
                        // Quality is 80 out of 100. flush pushes the bytes to the file before the
                        // stream is closed in finally.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                        stream.flush();
                    }
                }
            } catch (Exception e) {
                // A failed write leaves no usable thumbnail; the null-bitmap branch below
                // removes the file.
                if (bitmap != null) {
                    bitmap.recycle();
                    bitmap = null;
                }
            } finally {
                if (stream != null) {
                    stream.close();
                }
            }
            if (bitmap == null) {
                FileUtils.delete(file);
                return null;
            }
            // The pixels are on disk now, so the bitmap is released before the path is returned.
            bitmap.recycle();
            return file != null ? file.getAbsolutePath() : null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        Continuation continuation = (Continuation) completion;
        // Runs the body at once, with Unit as the result of the previous step.
        return new VideoThumbnailTask(videoPath, context, continuation).invokeSuspend(Unit.INSTANCE);
    }

    public VideoThumbnailTask(String videoPath, Context context, Continuation completion) {
        super(2, completion);
        this.videoPath = videoPath;
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The double cast only satisfies generics; the object returned is the same new instance.
        return (Continuation<Unit>) (Continuation) new VideoThumbnailTask(videoPath, context, completion);
    }

    // Rethrows checked exceptions (such as from close()) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
