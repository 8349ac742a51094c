/*
 * One form part to upload, made of a request body plus file and field names, which withParams
 * wraps together with parameters into a MultipartPayload.
 */
package app.acl;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.RequestBody;

public final class UploadFile {

    public static final Companion COMPANION = new Companion(null);
    public final RequestBody body;
    public final String fileName;
    public final String name;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public UploadFile(RequestBody body, String fileName, String name) {
        this.body = body;
        this.fileName = fileName;
        this.name = name;
    }

    // Bit 2 of the mask selects the default file name, bit 4 the default part name.
    public UploadFile(RequestBody gVar, String str, String str2, int i) {
        // For example, mask 6 ignores both strings and gives fileName "" and name "file", while
        // mask 0 keeps them.
        this(gVar, (i & 2) != 0 ? "" : str, (i & 4) != 0 ? "file" : str2);
    }

    /**
     * The resulting payload holds just this one file.
     */
    public final MultipartPayload withParams(Map<String, ? extends Object> map) {
        return new MultipartPayload(new UploadFile[]{this}, map);
    }
}
