/*
 * Request to build a navigation stack. It pairs the ParseResult that was matched with the
 * RoutingReq that asked for it. It is the argument of RouteContext.resolveStack and
 * RouteRequestHandler.applyCreateStack, and compares and hashes by both fields.
 */
package app.route.request;

import androidx.fragment.app.Fragment;

import app.route.parse.ParseResult;

import l0.t.d.j;

public final class CreateStackReq<T extends Fragment> {
    public final ParseResult<T> parseResult;
    public final RoutingReq routeReq;

    public CreateStackReq(ParseResult<T> parseResult, RoutingReq routingReq) {
        j.e(parseResult, "parseResult");
        j.e(routingReq, "routeReq");
        this.parseResult = parseResult;
        this.routeReq = routingReq;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CreateStackReq) {
                CreateStackReq createStackReq = (CreateStackReq) obj;
                if (j.a(this.parseResult, createStackReq.parseResult) && j.a(this.routeReq, createStackReq.routeReq)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        ParseResult<T> parseResult = this.parseResult;
        int i = 0;
        // Hash is h(parseResult)*31 + h(routeReq), with a null field counting as 0. Field hashes
        // of 2 and 5 give 2*31+5 = 67.
        int h1 = (parseResult != null ? parseResult.hashCode() : 0) * 31;
        RoutingReq routingReq = this.routeReq;
        if (routingReq != null) {
            i = routingReq.hashCode();
        }
        return h1 + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CreateStackReq(parseResult=");
        sb.append(this.parseResult);
        sb.append(", routeReq=");
        sb.append(this.routeReq);
        sb.append(")");
        return sb.toString();
    }
}
