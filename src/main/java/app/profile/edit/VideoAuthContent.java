/*
 * Value type for the details of a video: path, duration, width and height, all kept as strings.
 * The fields carry Gson serialized names, so it can be read from JSON, and it can also be passed
 * through an Android Parcel. equals, hashCode and toString cover all four fields.
 */
package app.profile.edit;

import android.os.Parcel;
import android.os.Parcelable;

import app.outline.Outlines;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VideoAuthContent implements Parcelable {
	@SerializedName("video_width") public final String width;
	/**
	 * Used by Android to rebuild instances; reads fields in exactly the order writeToParcel writes
	 * them.
	 */
	public static final Creator<VideoAuthContent> CREATOR = new VideoAuthContentCreator();
	@SerializedName("video_time") public final String duration;
	@SerializedName("video_path") public final String path;
	@SerializedName("video_height") public final String height;
	
	@Override // android.os.Parcelable
	public int describeContents() {
		return 0;
	}
	
	public VideoAuthContent(String path, String duration, String width, String height) {
		// All four arguments must be non-null; a null throws before any field is set.
		Intrinsics.checkNotNullParameter(path, "path");
		Intrinsics.checkNotNullParameter(duration, "duration");
		Intrinsics.checkNotNullParameter(width, "width");
		Intrinsics.checkNotNullParameter(height, "height");
		this.path = path;
		this.duration = duration;
		this.width = width;
		this.height = height;
	}
	
	@Override // java.lang.Object
	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof VideoAuthContent) {
				VideoAuthContent videoAuthContent = (VideoAuthContent) other;
				// Two instances are equal only when all four strings match, compared null-safely.
				if (!Intrinsics.areEqual(this.path, videoAuthContent.path) || !Intrinsics.areEqual(this.duration, videoAuthContent.duration) || !Intrinsics.areEqual(this.width, videoAuthContent.width) || !Intrinsics.areEqual(this.height, videoAuthContent.height)) {
					return false;
				}
				return true;
			}
			return false;
		}
		return true;
	}
	
	@Override // java.lang.Object
	public int hashCode() {
		String str = this.path;
		int i = 0;
		// Combines the four field hashes with multiplier 31 in order path, duration, width,
		// height, treating null as 0.
		int hashCode = (str != null ? str.hashCode() : 0) * 31;
		String str2 = this.duration;
		int hashCode2 = (((hashCode + (str2 != null ? str2.hashCode() : 0)) * 31) + (this.width != null ? this.width.hashCode() : 0)) * 31;
		String str3 = this.height;
		if (str3 != null) {
			i = str3.hashCode();
		}
		return hashCode2 + i;
	}
	
	@Override // java.lang.Object
	public String toString() {
		StringBuilder builder = Outlines.newBuilder("VideoAuthContent(path=");
		builder.append(this.path);
		builder.append(", duration=");
		builder.append(this.duration);
		builder.append(", width=");
		builder.append(this.width);
		builder.append(", height=");
		return Outlines.appendAndBuild(builder, this.height, ")");
	}
	
	@Override // android.os.Parcelable
	public void writeToParcel(Parcel parcel, int flags) {
		Intrinsics.checkNotNullParameter(parcel, "parcel");
		// Write order path, duration, width, height must stay aligned with createFromParcel's read
		// order, or fields are swapped on restore.
		parcel.writeString(this.path);
		parcel.writeString(this.duration);
		parcel.writeString(this.width);
		parcel.writeString(this.height);
	}
	
	public static final class VideoAuthContentCreator implements Parcelable.Creator<VideoAuthContent> {
		@Override
		public VideoAuthContent createFromParcel(Parcel in) {
			Intrinsics.checkNotNullParameter(in, "in");
			// A null string read back from the parcel fails the constructor's non-null check and
			// throws.
			return new VideoAuthContent(in.readString(), in.readString(), in.readString(), in.readString());
		}
		
		@Override
		public VideoAuthContent[] newArray(int size) {
			return new VideoAuthContent[size];
		}
	}
}
