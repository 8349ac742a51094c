/*
 * Sends the bytes behind an Android content URI as an OkHttp request body. The media type is
 * parsed from the resolver's MIME type for the URI. writeTo opens a new input stream each time it
 * runs, copies all of it into the sink and closes it.
 */
package app.acl;

import android.content.ContentResolver;
import android.net.Uri;

import app.util.AppUtilsKt;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public final class ContentUriSource extends RequestBody {
    public final ContentResolver contentResolver;

    public final Uri contentUri;


    public ContentUriSource(ContentResolver contentResolver,Uri contentUri){
        super();
        this.contentResolver = contentResolver;
        this.contentUri = contentUri;
    }
    @Override
    public MediaType contentType() {
        String type = contentResolver.getType(contentUri);
        MediaType mediaType;
        if (type != null) {
            mediaType = MediaType.Companion.parse(type);
        } else {
            // An unknown MIME type leaves the body without a media type.
            mediaType = null;
        }
        return mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
    InputStream stream = contentResolver.openInputStream(contentUri);
    if (stream == null) {
        // A null stream becomes an IOException, so the write fails rather than sending nothing.
        throw new IOException("Couldn't open content URI for reading");
    } else {
        Source source = Okio.source(stream);
        // copy everything, then close the source with any failure attached
        try {
            sink.writeAll(source);
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                AppUtilsKt.closeFinally(source, error);
            }
        }

        // This line is reached only after a successful copy, so the source is closed with no
        // pending error.
        AppUtilsKt.closeFinally(source, null);
    }

   }
}
