/*
 * Epoxy model for one notice row that adds to NoticeItemBaseModel the chained setters the notice
 * list controllers call, the equality and hashing that decide whether a row changed, and the
 * bind-time checks. Each setter calls f0() before it writes a field and returns the model itself.
 * equals and hashCode cover content, add time, icon id, keyword list and span listener; for the
 * four Epoxy listeners equals only checks whether each one is set, and hashCode adds nothing for
 * them.
 */
package app.session.notice;

import android.view.ViewParent;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import e.b.a.q;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import e.b.a.v;

import java.util.List;

public class NoticeItemModel extends NoticeItemBaseModel implements v, NoticeItemMarker {
    public OnModelBoundListener<NoticeItemModel, NoticeViewHolder> onModelBoundListener_epoxyGeneratedModel;
    public OnModelUnboundListener<NoticeItemModel, NoticeViewHolder> onModelUnboundListener_epoxyGeneratedModel;
    public OnModelVisibilityStateChangedListener<NoticeItemModel, NoticeViewHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;
    public OnModelVisibilityChangedListener<NoticeItemModel, NoticeViewHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    @Override
    public EpoxyModel a0(long id) {
        // Returns this rather than the parent's result so callers keep the NoticeItemModel type.
        super.a0(id);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NoticeItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        NoticeItemModel other = (NoticeItemModel) obj;
        // Listeners count only by presence: two models whose bound listeners are different
        // non-null objects still pass this check.
        if (((this.onModelBoundListener_epoxyGeneratedModel == null) != (other.onModelBoundListener_epoxyGeneratedModel == null)) || ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (other.onModelUnboundListener_epoxyGeneratedModel == null)) || ((this.onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) || ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (other.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)))
            return false;
        l0.t.c.l<? super Integer, kotlin.Unit> listener = this.spanClickListener;
        // onSpanClick wraps every function in a fresh method reference, whose equals is identity,
        // so two separately built models compare unequal here even when handed the same function.
        if (listener == null ? other.spanClickListener != null : !listener.equals(other.spanClickListener)) {
            return false;
        }
        String content = this.content;
        if (content == null ? other.content != null : !content.equals(other.content)) {
            return false;
        }
        String addTime = this.addTime;
        if (addTime == null ? other.addTime != null : !addTime.equals(other.addTime)) {
            return false;
        }
        if (this.iconResId != other.iconResId) {
            return false;
        }
        List<ClickKeyWords> words = this.clickWordsList;
        List<ClickKeyWords> otherWords = other.clickWordsList;
        // A null list never matches a non-null one, even an empty one; non-null lists compare
        // element by element through ClickKeyWords.equals.
        if (words != null) {
            if (!words.equals(otherWords)) return false;
        } else if (otherWords != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = super.hashCode() * 31;
        l0.t.c.l<? super Integer, kotlin.Unit> listener = this.spanClickListener;
        // Four zeros take the listener slots so models equal under the presence-only check also
        // hash equal; then follow span listener, content, add time, icon id and keyword list, each
        // multiplied in by 31.
        int hashCode3 = (((((hashCode + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (listener != null ? listener.hashCode() : 0)) * 31;
        String str = this.content;
        int hashCode2 = (hashCode3 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.addTime;
        int hashCode4 = ((hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31 + this.iconResId) * 31;
        List<ClickKeyWords> list = this.clickWordsList;
        return hashCode4 + (list != null ? list.hashCode() : 0);
    }

    public NoticeItemMarker addTime(String addTime) {
        f0();
        l0.t.d.j.e(addTime, "<set-?>");
        // Writes the base field that V later shows in the time text view.
        super.addTime = addTime;
        return this;
    }

    @Override
    public void T(com.airbnb.epoxy.EpoxyController controller) {
        super.T(controller);
        // Runs the parent's T first, then U, both with the same controller.
        U(controller);
    }

    @Override
    public void t(Object o, int position) {
        NoticeViewHolder noticeViewHolder = (NoticeViewHolder) o;
        // Hands j0 a message about a change made during bind, along with the row position.
        j0("The model was changed during the bind call.", position);
    }

    @Override
    public q l0(ViewParent parent) {
        // Each call returns a new NoticeViewHolder.
        return new NoticeViewHolder();
    }

    public NoticeItemMarker content(String content) {
        f0();
        l0.t.d.j.e(content, "<set-?>");
        super.content = content;
        return this;
    }

    public NoticeItemModel id(Number[] ids) {
        // Passes the whole array on to c0 and returns this typed as NoticeItemModel.
        super.c0(ids);
        return this;
    }

    /**
     * Epoxy's own onMutation is protected; the list controllers, in another package, reach it here.
     */
    public final void onMutation(Object... unused) {
        // Whatever arguments are passed are ignored; only the no-argument onMutation runs.
        onMutation();
    }

    // The names the notice list controllers use; each hands on to the member above.
    public NoticeItemModel setIds(Number... ids) {
        return id(ids);
    }

    public NoticeItemMarker setContent(String content) {
        return content(content);
    }

    public NoticeItemMarker setTime(String time) {
        return addTime(time);
    }

    /** The controllers hand a Kotlin function; the row keeps it as its span listener. */
    public NoticeItemModel onSpanClick(kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> click) {
        f0();
        // Null clears the listener; otherwise each span click is forwarded to click.invoke.
        this.spanClickListener = click == null ? null : (l0.t.c.l<Integer, kotlin.Unit>) click::invoke;
        return this;
    }

    @Override
    public String toString() {
        return "NoticeItem_{content=" + this.content + ", addTime=" + this.addTime + ", iconResId=" + this.iconResId + ", clickWardsList=" + this.clickWordsList + "}" + super.toString();
    }

    @Override
    public void i0(q q) {
        // Both i0 overloads only cast their argument to NoticeViewHolder.
        NoticeViewHolder viewHolder = (NoticeViewHolder) q;
    }

    @Override
    public void i0(Object object) {
        NoticeViewHolder viewHolder = (NoticeViewHolder) object;
    }

    @Override
    public void O(EpoxyViewHolder uVar, Object o, int n) {
        NoticeViewHolder noticeViewHolder = (NoticeViewHolder) o;
        // Hands j0 a message about a change made between adding the model and binding it, with
        // position n.
        j0("The model was changed between being added to the controller and being bound.", n);
    }

}
