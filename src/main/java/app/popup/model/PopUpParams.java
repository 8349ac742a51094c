/*
 * Holds the data shown in one pop-up: a new level and a next level, each with a list of
 * privileges, plus the button route and text and the title, subtitle, content and reward strings.
 * Gson fills the fields from the snake_case JSON keys. The object is parcelled field by field, and
 * each privilege list is written as a presence flag, then a size, then each GradleFuncModal
 * inline. writeToParcel and PopUpParamsCreator must therefore keep exactly the same order. equals,
 * hashCode and toString cover all ten fields.
 */
package app.popup.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 弹窗数据对象
 */
public final class PopUpParams implements Parcelable {

    /**
     * 下一等级
     */
    @SerializedName("future_level")
    public final int futureLevel;

    /**
     * 下一等级 特权
     */
    @SerializedName("future_right_list")
    public final List<GradleFuncModal> futureRightList;

    /**
     * 当前等级
     */
    @SerializedName("new_level")
    public final int newLevel;

    /**
     * 当前等级 特权
     */
    @SerializedName("open_right_list")
    public final List<GradleFuncModal> openRightList;

    /**
     * 按扭路由
     */
    @SerializedName("btn_path")
    public final String btnPath;

    /**
     * 内容
     */
    @SerializedName("content")
    public final String content;

    /**
     * 按扭文案
     */
    @SerializedName("btn_text")
    public final String btnText;

    @SerializedName("title")
    public final String title;

    @SerializedName("reward")
    public final String reward;

    /**
     * 小标题
     */
    @SerializedName("subtitle")
    public final String subtitle;


    /**
     * Stores the lists by reference without copying them, so later changes to a passed list show
     * up in this object and in any parcel written after.
     */
    public PopUpParams(int futureLevel, List<GradleFuncModal> futureRightList, int newLevel, List<GradleFuncModal> openRightList, String btnPath, String content, String btnText, String title, String reward, String subtitle) {
        this.futureLevel = futureLevel;
        this.futureRightList = futureRightList;
        this.newLevel = newLevel;
        this.openRightList = openRightList;
        this.btnPath = btnPath;
        this.content = content;
        this.btnText = btnText;
        this.title = title;
        this.reward = reward;
        this.subtitle = subtitle;
    }

    /**
     * Sets both levels to 0 and every list and string to null. Gson can use this no-arg
     * constructor when it builds the object from JSON.
     */
    public PopUpParams() {
        this(0, null, 0, null, null, null, null, null, null, null);
    }

    public static final Creator<PopUpParams> CREATOR = new PopUpParamsCreator();

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(futureLevel);
        List<GradleFuncModal> list = futureRightList;
        GradleFuncModal item;
        // Writes flag 1 and then the size, so the reader can tell a null list (flag 0) from an
        // empty one (flag 1, size 0).
        if (list != null) {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                item = (GradleFuncModal) iterator.next();
                // Each element is written inline through its own writeToParcel, with no per-item
                // flag, so every element must be non-null.
                item.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        // newLevel sits between the two lists in the parcel, the same place it has in the
        // constructor's argument order.
        parcel.writeInt(newLevel);
        list = openRightList;
        if (list != null) {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                item = (GradleFuncModal) iterator.next();
                item.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

        // The six strings go last, in this order. writeString accepts null, so a null string reads
        // back as null.
        parcel.writeString(btnPath);
        parcel.writeString(content);
        parcel.writeString(btnText);
        parcel.writeString(title);
        parcel.writeString(reward);
        parcel.writeString(subtitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof PopUpParams) {
                PopUpParams other1 = (PopUpParams) other;
                if (futureLevel == other1.futureLevel && Intrinsics.areEqual(this.futureRightList, other1.futureRightList) && newLevel == other1.newLevel && Intrinsics.areEqual(this.openRightList, other1.openRightList) && Intrinsics.areEqual(this.btnPath, other1.btnPath) && Intrinsics.areEqual(this.content, other1.content) && Intrinsics.areEqual(this.btnText, other1.btnText) && Intrinsics.areEqual(this.title, other1.title) && Intrinsics.areEqual(this.reward, other1.reward) && Intrinsics.areEqual(this.subtitle, other1.subtitle)) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        // Example: with only futureLevel 2 and newLevel 3 set, this gives 62, then (62 * 31 + 3) *
        // 31 = 59675. Each remaining null field then adds 0 and multiplies by 31, wrapping on int
        // overflow.
        int result = futureLevel * 31;
        List list = this.futureRightList;
        result = ((result + (list != null ? list.hashCode() : 0)) * 31 + newLevel) * 31;
        list = this.openRightList;

        result = (result + (list != null ? list.hashCode() : 0)) * 31;
        String value = this.btnPath;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.content;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.btnText;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.title;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.reward;
        return (result + (value != null ? value.hashCode() : 0)) * 31 + (this.subtitle != null ? this.subtitle.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The labels differ from the field names: futureLevel prints as nextLevel, futureRightList
        // as nextLevelFunction, newLevel as currentLevel and openRightList as
        // currentLevelFunction.
        return "PopUpParams(nextLevel=" + this.futureLevel + ", nextLevelFunction=" + this.futureRightList + ", currentLevel=" + this.newLevel + ", currentLevelFunction=" + this.openRightList + ", btnPath=" + this.btnPath + ", content=" + this.content + ", btnText=" + this.btnText + ", title=" + this.title + ", reward=" + this.reward + ", subtitle=" + this.subtitle + ")";
    }

    public static final class PopUpParamsCreator implements Parcelable.Creator {
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            int futureLevel = parcel.readInt();
            ArrayList openRightList = null;
            ArrayList futureRightList;
            int size;
            int index;
            // A flag of 0 means the list was null. Any other value means a size follows, then that
            // many GradleFuncModal entries.
            if (parcel.readInt() != 0) {
                size = parcel.readInt();
                futureRightList = new ArrayList(size);
                index = 0;

                // Loops until index reaches size, so a size of 0 gives an empty list, not null. A
                // negative size makes the ArrayList constructor throw before the loop starts.
                while (index != size) {
                    futureRightList.add(GradleFuncModal.CREATOR.createFromParcel(parcel));
                    ++index;
                }
            } else {
                futureRightList = null;
            }

            int newLevel = parcel.readInt();
            ArrayList list;
            if (parcel.readInt() != 0) {
                size = parcel.readInt();
                list = new ArrayList(size);
                index = 0;

                while (index != size) {
                    list.add(GradleFuncModal.CREATOR.createFromParcel(parcel));
                    ++index;
                }

                // openRightList starts as null and is only set here, so a flag of 0 leaves it
                // null.
                openRightList = list;
            }

            String btnPath = parcel.readString();
            String content = parcel.readString();
            String btnText = parcel.readString();
            String title = parcel.readString();
            String reward = parcel.readString();
            // The final readString fills subtitle, after reward, in the same order the strings
            // were written.
            return new PopUpParams(futureLevel, futureRightList, newLevel, openRightList, btnPath, content, btnText, title, reward, parcel.readString());
        }

        public PopUpParams[] newArray(int size) {
            return new PopUpParams[size];
        }
    }

}
