/*
 * Models one pop-up message from the response list: id, type, add time, route path and an optional
 * PopUpParams payload. Gson fills it from the JSON keys, and it travels between Android components
 * as a Parcelable. In the parcel, the nested PopUpParams is written inline behind a presence flag.
 * The constructor throws on a null id, type, addTime or path, so createFromParcel throws too if
 * any of those strings reads back null. equals and hashCode cover all five fields.
 */
package app.popup.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * 弹窗会话对象
 */
public final class PopUpsRespModal implements Parcelable {

    /**
     * 会话消息id
     */
    @SerializedName("id")
    public final String id;
    /**
     * 消息类型
     */
    @SerializedName("type")
    public final String type;
    /**
     * 添加时间
     */
    @SerializedName("add_time")
    public final String addTime;
    /**
     * 路由
     */
    @SerializedName("path")
    public final String path;
    /**
     * 消息参数
     */
    @SerializedName("params")
    public final PopUpParams popUpParams;

    public PopUpsRespModal(String id, String type, String addTime, String path, PopUpParams popUpParams) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(addTime, "addTime");
        Intrinsics.checkNotNullParameter(path, "path");
        this.id = id;
        this.type = type;
        this.addTime = addTime;
        this.path = path;
        this.popUpParams = popUpParams;
    }

    public static final Creator<PopUpsRespModal> CREATOR = new PopUpsRespModalCreator();


    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.id);
        parcel.writeString(this.type);
        parcel.writeString(this.addTime);
        parcel.writeString(this.path);
        // Writes 1 followed by the params, or just 0 when there are none. createFromParcel reads
        // this int to decide whether a PopUpParams follows.
        if (this.popUpParams != null) {
            parcel.writeInt(1);
            this.popUpParams.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof PopUpsRespModal) {
                PopUpsRespModal that = (PopUpsRespModal) other;
                if (Intrinsics.areEqual(this.id, that.id) && Intrinsics.areEqual(this.type, that.type) && Intrinsics.areEqual(this.addTime, that.addTime) && Intrinsics.areEqual(this.path, that.path) && Intrinsics.areEqual(this.popUpParams, that.popUpParams)) {
                    return true;
                }
            }
            return false;
        }
    }

    public int hashCode() {
        String idValue = this.id;
        // Each field's hash is added and the running total multiplied by 31, giving h1*31^4 +
        // h2*31^3 + h3*31^2 + h4*31 + h5 in order id, type, addTime, path, params, with silent int
        // overflow.
        int idHash = (idValue != null ? idValue.hashCode() : 0) * 31;
        String typeValue = this.type;
        int result = (idHash + (typeValue != null ? typeValue.hashCode() : 0)) * 31;
        String addTimeValue = this.addTime;
        result = (result + (addTimeValue != null ? addTimeValue.hashCode() : 0)) * 31;
        String pathValue = this.path;
        result = (result + (pathValue != null ? pathValue.hashCode() : 0)) * 31;
        PopUpParams params = this.popUpParams;
        return result + (params != null ? params.hashCode() : 0);
    }

    public String toString() {
        return "PopUpsRespModal(id=" + this.id + ", type=" + this.type + ", addTime=" + this.addTime + ", path=" + this.path + ", popUpParams=" + this.popUpParams + ")";
    }

    public static final class PopUpsRespModalCreator implements Parcelable.Creator {
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Reads id, type, addTime and path, then the presence flag and the optional params, in
            // the order writeToParcel wrote them, since Java evaluates arguments left to right.
            return new PopUpsRespModal(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0 ? PopUpParams.CREATOR.createFromParcel(parcel) : null);
        }
        public PopUpsRespModal[] newArray(int size) {
            return new PopUpsRespModal[size];
        }
    }
}
