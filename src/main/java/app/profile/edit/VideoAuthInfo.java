/*
 * Record of a video verification submission: audit time, status, submit time and a JSON content
 * string. The content string is parsed lazily into a VideoAuthContent. Gson names map the fields
 * to JSON, and an Android Parcel carries them. Equality, hashing and parceling use only the four
 * stored fields, never the parsed content.
 */
package app.profile.edit;

import android.os.Parcel;
import android.os.Parcelable;

import app.json.GsonProvider;
import app.outline.Outlines;
import app.util.AppUtilsKt;
import com.google.gson.annotations.SerializedName;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoAuthInfo implements Parcelable {
	/**
	 * Rebuilds an instance from auditTime, status, submitTime and content, in the same order
	 * writeToParcel writes them.
	 */
	public static final Parcelable.Creator<VideoAuthInfo> CREATOR = new VideoAuthInfoCreator();
	@SerializedName("audit_time") public final int auditTime;
	@SerializedName("status") public final int status;
	@SerializedName("submit_time") public final int submitTime;
	/**
	 * Holds the parsed content; the parse runs on first access, not in the constructor, so
	 * malformed JSON only fails when it is first read.
	 */
	public final Lazy contentData;
	@SerializedName("content") public final String content;
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public static final class VideoAuthInfoCreator implements Parcelable.Creator {
		@Override // android.os.Parcelable.Creator
		public VideoAuthInfo createFromParcel(Parcel in) {
			Intrinsics.checkNotNullParameter(in, "in");
			return new VideoAuthInfo(in.readInt(), in.readInt(), in.readInt(), in.readString());
		}
		
		@Override
		public VideoAuthInfo[] newArray(int size) {
			return new VideoAuthInfo[size];
		}
	}
	
	public VideoAuthInfo() {
		// The no-argument form uses status -2, which isApproved treats as not approved, along with
		// zero times and no content.
		this(0, -2, 0, null);
	}
	
	public VideoAuthInfo(int auditTime, int status, int submitTime, String content) {
		this.auditTime = auditTime;
		this.status = status;
		this.submitTime = submitTime;
		this.content = content;
		
		// Parses the JSON content lazily on first access
		final class ContentParser extends Lambda implements Function0 {
			@Override
			public Object invoke() {
				// Gson turns the stored content string into a VideoAuthContent when the lazy value
				// is first read.
				return (VideoAuthContent) GsonProvider.getGson().fromJson(VideoAuthInfo.this.content, VideoAuthContent.class);
			}
			
			ContentParser() {
				super(0);
			}
		}
		this.contentData = AppUtilsKt.lazyValue(new ContentParser());
	}

	public int getStatus() {
		return this.status;
	}
	
	public boolean isApproved() {
		// Only status 0 counts as approved; every other value, including the default -2, returns
		// false.
		return this.status == 0;
	}
	
	@Override // java.lang.Object
	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof VideoAuthInfo) {
				VideoAuthInfo videoAuthInfo = (VideoAuthInfo) other;
				// Compares the four stored fields; contentData is left out because it is derived
				// from content.
				if (this.auditTime != videoAuthInfo.auditTime || this.status != videoAuthInfo.status || this.submitTime != videoAuthInfo.submitTime || !Intrinsics.areEqual(this.content, videoAuthInfo.content)) {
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
		// Folds auditTime, status, submitTime and content with multiplier 31; a null content adds
		// 0.
		int i = ((((this.auditTime * 31) + this.status) * 31) + this.submitTime) * 31;
		String str = this.content;
		return i + (str != null ? str.hashCode() : 0);
	}
	
	@Override // java.lang.Object
	public String toString() {
		StringBuilder builder = Outlines.newBuilder("VideoAuthInfo(auditTime=");
		builder.append(this.auditTime);
		builder.append(", status=");
		builder.append(this.status);
		builder.append(", submitTime=");
		builder.append(this.submitTime);
		// The label reads contentData, but the value printed after it is the raw content string.
		builder.append(", contentData=");
		return Outlines.appendAndBuild(builder, this.content, ")");
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		Intrinsics.checkNotNullParameter(parcel, "parcel");
		// Order auditTime, status, submitTime, content must match the read order in
		// VideoAuthInfoCreator.
		parcel.writeInt(this.auditTime);
		parcel.writeInt(this.status);
		parcel.writeInt(this.submitTime);
		parcel.writeString(this.content);
	}
}
