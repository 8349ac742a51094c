/*
 * One notice as received from the server: id, time, read flag, title, content and an optional list
 * of ClickKeyWords, filled from JSON through the Gson field names and passed as a Parcel.
 * writeToParcel writes id and time as longs, the read flag as an int 1 or 0, then title and
 * content, then a list presence flag followed by the size and each keyword. The nested creator
 * reads this layout back field by field in the same order, so any new field must go into both at
 * the same position. equals and hashCode cover all six fields.
 */
package app.session.notice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import l0.t.d.j;

public final class NoticeModel implements Parcelable {

    public static final Creator<NoticeModel> CREATOR = new NoticeModelCreator();
    @SerializedName("id")
    public final long id;
    @SerializedName("time")
    public final long time;
    @SerializedName("is_read")
    public final boolean isRead;
    @SerializedName("title")
    public final String title;
    @SerializedName("content")
    public final String content;
    @SerializedName("keyword_list")
    public final List<ClickKeyWords> keyWordList;

    public NoticeModel(long id, long time, boolean isRead, String title, String content, List<ClickKeyWords> keywordList) {
        j.e(title, "title");
        j.e(content, "content");
        this.id = id;
        this.time = time;
        this.isRead = isRead;
        this.title = title;
        this.content = content;
        // The keyword list may be null, meaning the notice has no keywords; the parcel code keeps
        // null apart from an empty list.
        this.keyWordList = keywordList;
    }

    public NoticeModel() {
        // Defaults: id and time 0, unread, empty title and content, no keyword list.
        this(0L, 0L, false, "", "", null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NoticeModel) {
                NoticeModel other = (NoticeModel) obj;
                // Every one of the six fields must match; lists compare element by element through
                // ClickKeyWords.equals.
                if (this.id == other.id && this.time == other.time && this.isRead == other.isRead
                        && j.a(this.title, other.title) && j.a(this.content, other.content)
                        && j.a(this.keyWordList, other.keyWordList)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Boxed Long hash is (int)(v ^ (v >>> 32)); id 1, time 0 and isRead true give (1*31+0)*31
        // = 961, then (961+1)*31 = 29822 before the title is added.
        int result = ((Long) this.id).hashCode();
        result = (result * 31 + ((Long) this.time).hashCode()) * 31;
        int readFlag = this.isRead ? 1 : 0;
        int withRead = (result + readFlag) * 31;
        String text = this.title;
        result = (withRead + (text != null ? text.hashCode() : 0)) * 31;
        text = this.content;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        List keywords = this.keyWordList;
        return result + (keywords != null ? keywords.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "NoticeModel(id=" + this.id + ", time=" + this.time + ", isRead=" + this.isRead + ", title=" + this.title + ", content=" + this.content + ", keyWordList=" + this.keyWordList + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        j.e(parcel, "parcel");
        parcel.writeLong(this.id);
        parcel.writeLong(this.time);
        // The flag goes out as 1 or 0; the creator treats any nonzero value as true.
        parcel.writeInt(this.isRead ? 1 : 0);
        parcel.writeString(this.title);
        parcel.writeString(this.content);
        // Flag 1 followed by the size means a list follows, even an empty one; flag 0 alone means
        // null.
        if (this.keyWordList != null) {
            parcel.writeInt(1);
            int size = this.keyWordList.size();
            parcel.writeInt(size);

            Iterator iterator = this.keyWordList.iterator();
            while (iterator.hasNext()) {
                ((ClickKeyWords) iterator.next()).writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

    }

    public static final class NoticeModelCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            j.e(parcel, "in");
            ArrayList<ClickKeyWords> list;
            long id = parcel.readLong();
            long time = parcel.readLong();
            // Reads must stay in write order: two longs, the flag int, then the two strings.
            boolean isRead = parcel.readInt() != 0;
            String title = parcel.readString();
            String content = parcel.readString();
            if (parcel.readInt() != 0) {
                int count = parcel.readInt();
                list = new ArrayList<>(count);

                while (count != 0) {
                    // Each entry consumes the four fields one ClickKeyWords wrote.
                    list.add(ClickKeyWords.CREATOR.createFromParcel(parcel));
                    --count;
                }
            } else {
                // Flag 0 rebuilds a null list, not an empty one.
                list = null;
            }

            return new NoticeModel(id, time, isRead, title, content, list);
        }

        @Override
        public Object[] newArray(int size) {
            return new NoticeModel[size];
        }
    }
}
