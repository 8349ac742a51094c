/*
 * Describes one pop-up waiting to be shown: an id, a type, a route path, optional route parameters
 * and an optional callback. The constructor checks id, type and path and throws if any is null;
 * params and popCallback may be null. The six-argument constructor applies a defaults mask, then
 * hands off to the five-argument one. equals and hashCode cover all five fields, callback
 * included, so two pop-ups with the same data but different callback objects are equal only if the
 * callbacks are.
 */
package app.popup.model;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PopUpBase {

    /**
     * 消息id
     */
    public final String id;

    /**
     * 消息类型
     */
    public final String type;

    /**
     * 弹窗路由
     */
    public final String path;

    /**
     * 弹窗 所需参数
     */
    public final Map<String, Object> params;
    public final Function0<Unit> popCallback;

    public final boolean isLevelUp() {
        // True only when path is exactly "levelUp". path cannot be null here, because the
        // constructor rejects a null path.
        return Intrinsics.areEqual(this.path, "levelUp");
    }

    // 默认参数构造：掩码第 8 位清空 params，回调原样传递
    public PopUpBase(String id, String type, String path, Map<String, ? extends Object> params, Function0<Unit> popCallback, int defaultsMask) {
        // Only bit 8 of the mask is tested: a mask of 8 or 12 passes null params, and a mask of 0
        // or 4 keeps the given map.
        this(id, type, path, (Map)((defaultsMask & 8) != 0 ? null : params), popCallback);
    }

    public PopUpBase( String id,  String type,  String path, Map<String, ? extends Object> params, Function0<Unit> popCallback) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(path, "path");
        this.id = id;
        this.type = type;
        this.path = path;
        // Keeps the caller's map reference without copying it. The cast only changes the generic
        // type.
        this.params = (Map<String, Object>) params;
        this.popCallback = popCallback;
    }

    public boolean equals( Object other) {
        if (this != other) {
            if (other instanceof PopUpBase) {
                PopUpBase that = (PopUpBase)other;
                if (Intrinsics.areEqual(this.id, that.id) && Intrinsics.areEqual(this.type, that.type) && Intrinsics.areEqual(this.path, that.path) && Intrinsics.areEqual(this.params, that.params) && Intrinsics.areEqual(this.popCallback, that.popCallback)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String value = this.id;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.type;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.path;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        Map paramsMap = this.params;
        result = (result + (paramsMap != null ? paramsMap.hashCode() : 0)) * 31;
        Function0 callback = this.popCallback;
        return result + (callback != null ? callback.hashCode() : 0);
    }



    public String toString() {
        return "PopUpBase(id=" + this.id + ", type=" + this.type + ", path=" + this.path + ", params=" + this.params + ", popCallback=" + this.popCallback + ")";
    }
}
