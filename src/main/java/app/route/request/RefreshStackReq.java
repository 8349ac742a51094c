/*
 * Request to replace an old NavStack with a new one. It carries the page and a callback that takes
 * that page. RouteRequestHandler.refreshStack receives it. Equality and hashing cover all four
 * fields, including the callback object itself.
 */
package app.route.request;

import androidx.fragment.app.Fragment;

import app.router.NavStack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import l0.t.d.j;

public final class RefreshStackReq<T extends Fragment> {
    public final NavStack<T> newStack;
    public final NavStack<T> oldStack;
    public final T page;
    public final Function1<T, Unit> onRefreshed;

    /**
     * Parameters come old stack first, while the fields are declared new stack first. toString,
     * equals and hashCode all use the order old, new, page, callback.
     */
    public RefreshStackReq(NavStack<T> oldStack, NavStack<T> newStack, T page, Function1<? super T, Unit> onRefreshed) {
        j.e(oldStack, "oldStack");
        j.e(newStack, "newStack");
        j.e(page, "page");
        j.e(onRefreshed, "onRefreshed");
        this.oldStack = oldStack;
        this.newStack = newStack;
        this.page = page;
        // The cast through the raw Function1 only changes the declared type. The same function
        // object is stored, and since it accepts any supertype of T it can take the page.
        this.onRefreshed = (Function1<T, Unit>) (Function1) onRefreshed;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RefreshStackReq) {
                RefreshStackReq refreshStackReq = (RefreshStackReq) obj;
                if (j.a(this.oldStack, refreshStackReq.oldStack) && j.a(this.newStack, refreshStackReq.newStack) && j.a(this.page, refreshStackReq.page) && j.a(this.onRefreshed, refreshStackReq.onRefreshed)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        NavStack<T> oldStack = this.oldStack;
        int i = 0;
        int h1 = (oldStack != null ? oldStack.hashCode() : 0) * 31;
        NavStack<T> newStack = this.newStack;
        int h2 = (h1 + (newStack != null ? newStack.hashCode() : 0)) * 31;
        T page = this.page;
        // Four-field fold: ((h(old)*31 + h(new))*31 + h(page))*31 + h(callback), with nulls as 0.
        // Hashes of 1 for every field give ((31+1)*31+1)*31+1 = 30784.
        int h3 = (h2 + (page != null ? page.hashCode() : 0)) * 31;
        Function1<T, Unit> onRefreshed = this.onRefreshed;
        if (onRefreshed != null) {
            i = onRefreshed.hashCode();
        }
        return h3 + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RefreshStackReq(oldStack=");
        sb.append(this.oldStack);
        sb.append(", newStack=");
        sb.append(this.newStack);
        sb.append(", page=");
        sb.append(this.page);
        sb.append(", onRefreshed=");
        sb.append(this.onRefreshed);
        sb.append(")");
        return sb.toString();
    }
}
