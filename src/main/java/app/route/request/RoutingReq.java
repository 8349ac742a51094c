/*
 * Value object for one navigation request: the destination path, extra arguments, a tag and a
 * Transition. It is carried inside CreateStackReq, and compares and hashes by all four fields.
 */
package app.route.request;

import app.router.Transition;

import java.util.Map;

import l0.t.d.j;

public final class RoutingReq {
    public final String destination;
    public final Map<String, Object> extras;
    public final String tag;
    public final Transition transition;

    /**
     * Only destination goes through j.e; extras, tag and transition are stored as passed.
     */
    public RoutingReq(String destination, Map<String, ? extends Object> extras, String tag, Transition transition) {
        j.e(destination, "destination");
        this.destination = destination;
        // The unchecked cast keeps the caller's map object, not a copy. Later changes to that map
        // therefore show up here, and in equals and hashCode.
        this.extras = (Map<String, Object>) extras;
        this.tag = tag;
        this.transition = transition;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RoutingReq) {
                RoutingReq routingReq = (RoutingReq) obj;
                if (j.a(this.destination, routingReq.destination) && j.a(this.extras, routingReq.extras) && j.a(this.tag, routingReq.tag) && j.a(this.transition, routingReq.transition)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String destination = this.destination;
        int i = 0;
        int h1 = (destination != null ? destination.hashCode() : 0) * 31;
        Map<String, Object> extras = this.extras;
        int h2 = (h1 + (extras != null ? extras.hashCode() : 0)) * 31;
        String tag = this.tag;
        // Fold: ((h(destination)*31 + h(extras))*31 + h(tag))*31 + h(transition), with nulls as 0.
        // A destination of "a" (hash 97) with the rest null gives 97*29791 = 2889727.
        int h3 = (h2 + (tag != null ? tag.hashCode() : 0)) * 31;
        Transition transition = this.transition;
        if (transition != null) {
            i = transition.hashCode();
        }
        return h3 + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RoutingReq(destination=");
        sb.append(this.destination);
        sb.append(", extras=");
        sb.append(this.extras);
        sb.append(", tag=");
        sb.append(this.tag);
        sb.append(", transition=");
        sb.append(this.transition);
        sb.append(")");
        return sb.toString();
    }
}
