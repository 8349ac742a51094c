/*
 * Two kinds of list action. DataDriven carries a message list that may be null. UIDriven carries a
 * UIDrivenType plus a callback that receives a Result<Boolean>. Both are value types whose equals,
 * hashCode and toString cover every field. MsgListRefreshContinuation offers a UIDriven Refresh
 * into the view model's event channel.
 */
package app.chat.list;

import java.util.List;

import app.result.Result;
import app.im.domain.entity.Message;

public abstract class ListAction {
    public ListAction() {
    }

    public ListAction(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    public static final class DataDriven extends ListAction {

        public DataDriven(List<Message> list) {
            super(null);
            data = list;
        }

        /**
         * The no-argument form leaves data null, which hashCode maps to 0.
         */
        public DataDriven() {
            super(null);
            this.data = null;
        }


        public final List<Message> data;

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof DataDriven) {
                    DataDriven dataDriven = (DataDriven) other;
                    if (l0.t.d.j.a(this.data, dataDriven.data)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            List<Message> list = this.data;
            return list != null ? list.hashCode() : 0;
        }

        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("DataDriven(data=");
            stringBuilder.append(this.data);
            stringBuilder.append(")");
            return stringBuilder.toString();
        }
    }

    public static final class UIDriven extends ListAction {


        /**
         * The callback is assigned directly, with no copy, and may be null.
         */
        public UIDriven(UIDrivenType type, l0.t.c.l<? super Result<Boolean>, kotlin.Unit> callback) {
            super(null);
            l0.t.d.j.e(type, "type");
            this.type = type;
            this.callback = (l0.t.c.l<Result<Boolean>, kotlin.Unit>) (l0.t.c.l) callback;
        }

        // Bit 0 of the mask selects the default type; the callback is always left null.
        public UIDriven(UIDriven.UIDrivenType type, l0.t.c.l callback, int mask) {
            this((mask & 1) != 0 ? UIDrivenType.Refresh : type, null);
        }

        /**
         * Mask 3 has bit 0 set, so this yields type Refresh with a null callback.
         */
        public UIDriven() {
            this(null, null, 3);
        }

        public final UIDrivenType type;
        public final l0.t.c.l<Result<Boolean>, kotlin.Unit> callback;

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof UIDriven) {
                    UIDriven uiDriven = (UIDriven) other;
                    // Two actions of the same type are equal only when their callbacks are equal
                    // or both null.
                    if (l0.t.d.j.a(this.type, uiDriven.type) && l0.t.d.j.a(this.callback, uiDriven.callback)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            UIDrivenType type = this.type;
            int hash = (type != null ? type.hashCode() : 0) * 31;
            l0.t.c.l callback = this.callback;
            return hash + (callback != null ? callback.hashCode() : 0);
        }

        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("UIDriven(type=");
            stringBuilder.append(this.type);
            stringBuilder.append(", callback=");
            stringBuilder.append(this.callback);
            stringBuilder.append(")");
            return stringBuilder.toString();
        }

        public static enum UIDrivenType {
            Create,
            Refresh,
            LoadMore;
        }
    }
}
