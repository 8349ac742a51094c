/*
 * Value holding two integer pairs, enter and exit, with equality, hashing and toString over both.
 * RouteBuilder and ModalRouteBuilder keep one in an optional, reassignable field, where a null
 * transition hashes as 0.
 */
package app.router;

public final class Transition {
    public final kotlin.Pair<Integer, Integer> enter;
    public final kotlin.Pair<Integer, Integer> exit;

    public Transition(kotlin.Pair<Integer, Integer> enter2, kotlin.Pair<Integer, Integer> exit2) {
        l0.t.d.j.e(enter2, "enter");
        l0.t.d.j.e(exit2, "exit");
        this.enter = enter2;
        this.exit = exit2;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Transition)) {
            return false;
        }
        Transition transition = (Transition) other;
        if (!l0.t.d.j.a(this.enter, transition.enter) || !l0.t.d.j.a(this.exit, transition.exit)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        kotlin.Pair<Integer, Integer> enterPair = this.enter;
        int i = 0;
        // A Kotlin Pair of Integers hashes as first*31 + second, so enter (1, 2) gives 33, exit
        // (3, 4) gives 97, and the result is 33*31 + 97 = 1120.
        int result = (enterPair != null ? enterPair.hashCode() : 0) * 31;
        kotlin.Pair<Integer, Integer> exitPair = this.exit;
        if (exitPair != null) {
            i = exitPair.hashCode();
        }
        return result + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Transition(enter=");
        sb.append(this.enter);
        sb.append(", exit=");
        sb.append(this.exit);
        sb.append(")");
        return sb.toString();
    }
}
