/*
 * Holds one device video's metadata (id, file path, display name, resolution text, size in bytes,
 * duration in ms, date added, width and height) and passes it between components as a Parcelable.
 * Three values are derived lazily on first read. The size label and the duration label are both
 * computed by LocalVideoLabelProvider from this instance, and the content URI sits under
 * MediaStore's external video collection. equals, hashCode, toString and the parcel format cover
 * only the nine constructor fields, so two instances with the same fields are equal whether or not
 * their lazy values have been read.
 */
package app.localVideo;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import app.util.AppUtilsKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocalVideo implements Parcelable {

    /**
     * Android rebuilds instances from a Parcel through this object; it must read fields in
     * writeToParcel's order.
     */
    public static final Creator<LocalVideo> CREATOR = new LocalVideoCreator();
    public final Lazy durationText;
    public final long durationMillis;
    public final String displayName;
    public final long height;
    public final Lazy sizeText;
    public final String path;
    public final String resolution;
    public final long sizeBytes;
    public final Lazy uri;
    public final long videoId;
    public final long width;
    public final long dateAdded;

    public static final class LocalVideoCreator implements Creator {

        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Reads in the exact order writeToParcel writes: id, the three strings, then size,
            // duration, date, width and height. Reordering either side would shift values into the
            // wrong fields.
            return new LocalVideo(in.readLong(), in.readString(), in.readString(), in.readString(), in.readLong(), in.readLong(), in.readLong(), in.readLong(), in.readLong());
        }

        @Override
        public Object[] newArray(int i) {
            return new LocalVideo[i];
        }
    }

    public LocalVideo(long videoId, String path, String displayName, String resolution, long sizeBytes, long durationMillis, long dateAdded, long width, long height) {
        // A null path, display name or resolution fails here, before any field is set, with an
        // exception naming the parameter ("display" for displayName).
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(displayName, "display");
        Intrinsics.checkNotNullParameter(resolution, "resolution");
        this.videoId = videoId;
        this.path = path;
        this.displayName = displayName;
        this.resolution = resolution;
        this.sizeBytes = sizeBytes;
        this.durationMillis = durationMillis;
        this.dateAdded = dateAdded;
        this.width = width;
        this.height = height;
        // Kind 1 yields the size label and kind 0 the duration label; each reads this instance's
        // fields only when first requested.
        this.sizeText = AppUtilsKt.lazyValue(new LocalVideoLabelProvider(1, this));
        this.durationText = AppUtilsKt.lazyValue(new LocalVideoLabelProvider(0, this));
        final class UriProvider extends Lambda<Uri> implements Function0<Uri> {
            @Override
            public final Uri invoke() {
                // Appends the numeric id as a path segment to the external video content URI; for
                // example, id 42 gives that collection's URI followed by "/42".
                return MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(String.valueOf(videoId)).build();
            }

            UriProvider() {
                super(0);
            }
        }
        this.uri = AppUtilsKt.lazyValue(new UriProvider());
    }

    /**
     * Pads to two digits for the mm:ss label: 7 gives "07", 45 stays "45", and values of 100 or
     * more keep all their digits.
     */
    public final String padTime(long value) {
        if (value < 10) {
            return "0" + value;
        }
        return String.valueOf(value);
    }

    public final Uri getUri() {
        return (Uri) this.uri.getValue();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LocalVideo) {
                LocalVideo other = (LocalVideo) o;
                // Compares all nine stored fields; the lazy label and URI fields are left out
                // because they derive from these.
                if (videoId == other.videoId && Intrinsics.areEqual(path, other.path)
                        && Intrinsics.areEqual(displayName, other.displayName)
                        && Intrinsics.areEqual(resolution, other.resolution) && sizeBytes == other.sizeBytes
                        && durationMillis == other.durationMillis && dateAdded == other.dateAdded
                        && width == other.width && height == other.height) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same nine fields as equals with a multiply-by-31 chain, so equal instances
        // always get equal hashes.
        int result = Long.hashCode(videoId) * 31;
        result = (result + (path != null ? path.hashCode() : 0)) * 31;
        result = (result + (displayName != null ? displayName.hashCode() : 0)) * 31;
        result = (result + (resolution != null ? resolution.hashCode() : 0)) * 31;
        result = (result + Long.hashCode(sizeBytes)) * 31;
        result = (result + Long.hashCode(durationMillis)) * 31;
        result = (result + Long.hashCode(dateAdded)) * 31;
        result = (result + Long.hashCode(width)) * 31;
        return result + Long.hashCode(height);
    }

    @Override
    public String toString() {
        return "LocalVideo(id=" + videoId + ", path=" + path + ", display=" + displayName + ", resolution="
                + resolution + ", size=" + sizeBytes + ", duration=" + durationMillis + ", date=" + dateAdded
                + ", width=" + width + ", height=" + height + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeLong(this.videoId);
        parcel.writeString(this.path);
        parcel.writeString(this.displayName);
        parcel.writeString(this.resolution);
        parcel.writeLong(this.sizeBytes);
        parcel.writeLong(this.durationMillis);
        parcel.writeLong(this.dateAdded);
        parcel.writeLong(this.width);
        parcel.writeLong(this.height);
    }
}
