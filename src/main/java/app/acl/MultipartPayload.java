/*
 * Turns a set of upload files plus a parameter map into an OkHttp multipart/form-data body.
 * buildBody serializes the map to JSON with GsonProvider and passes it through
 * PayloadCodec.encode. The result goes out as a "__data" field ahead of the file parts.
 */
package app.acl;

import android.content.Context;

import app.codec.PayloadCodec;
import app.json.GsonProvider;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.internal.Util;
import okio.ByteString;

public final class MultipartPayload {
    /**
     * Files in the order they become form parts; this must not be null, because buildBody iterates
     * it.
     */
    public final UploadFile[] parts;
    public final Map<String, Object> params;

    public MultipartPayload(UploadFile[] files, Map<String, ? extends Object> params2) {
        this.parts = files;
        this.params = (Map<String, Object>) params2;
    }

    public final MultipartBody buildBody(Context context) {
        String data = PayloadCodec.encode(context, GsonProvider.get().toJson(this.params));
        // Each call gets a fresh random UUID boundary, so two bodies built from the same payload
        // differ in their boundary.
        String boundary = UUID.randomUUID().toString();
        ByteString _boundaryByteString = ByteString.Companion.encodeUtf8(boundary);
        MediaType type = MultipartBody.FORM;
        ArrayList parts2 = new ArrayList();
        if (Intrinsics.areEqual(type.type(), "multipart")) {
            // The serialized params travel as a plain "__data" form field ahead of the files.
            byte[] bytes = data.getBytes(Charsets.UTF_8);
            int length = bytes.length;
            // Offset 0 and a count equal to the array length, so the check covers the whole
            // encoded string.
            Util.checkOffsetAndCount(bytes.length, 0, length);
            MultipartBody.Part b = MultipartBody.Part.createFormData("__data", null, RequestBody.create(bytes, null, 0, length));
            parts2.add(b);
            // Each file becomes a part named by its name and fileName; an empty array still yields
            // a body holding only __data.
            for (UploadFile it : this.parts) {
                String name = it.name;
                String fileName = it.fileName;
                RequestBody body = it.body;
                MultipartBody.Part part = MultipartBody.Part.createFormData(name, fileName, body);
                parts2.add(part);
            }
            if (!(!parts2.isEmpty())) {
                throw new IllegalStateException("Multipart body must have at least one part.".toString());
            }
            return new MultipartBody(_boundaryByteString, type, Util.toImmutableList(parts2));
        }
        throw new IllegalArgumentException(("multipart != " + type).toString());
    }
}
