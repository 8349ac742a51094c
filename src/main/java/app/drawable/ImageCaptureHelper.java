package app.drawable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Camera capture for the picture pickers: makes the file the camera writes to (request code 1002)
 * and hands its path back when the camera answers.
 */
public final class ImageCaptureHelper {
    public static final ImageCaptureHelper instance = new ImageCaptureHelper();
    /** The FileProvider authority; null means "<package>.provider". */
    public static String providerAuthority;
    public static final int REQUEST_TAKE_PHOTO = 1002;

    /** The file of the capture in progress, or null. */
    private File pendingFile;

    private ImageCaptureHelper() {
    }

    /** A new empty jpg in the app's picture folder; remembered as the capture in progress. */
    public File createImageFile(Context context) throws IOException {
        File dir = context.getExternalFilesDir("Pictures");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "Pictures");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File file = File.createTempFile("JPEG_" + stamp + "_", ".jpg", dir);
        pendingFile = file;
        return file;
    }

    /**
     * Answers a camera result: the captured file's path goes to onPath; a capture that left no
     * picture goes to onError. Other request codes and a cancelled camera are ignored.
     */
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data,
                                 Function1<? super Exception, Unit> onError, Function1<? super String, Unit> onPath) {
        if (requestCode != REQUEST_TAKE_PHOTO) {
            return;
        }
        File file = pendingFile;
        pendingFile = null;
        if (resultCode != Activity.RESULT_OK) {
            if (file != null) {
                file.delete();
            }
            return;
        }
        if (file == null || !file.exists() || file.length() == 0) {
            onError.invoke(new IOException("no picture was taken"));
            return;
        }
        onPath.invoke(file.getAbsolutePath());
    }
}
