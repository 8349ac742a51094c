// Stands in for the shrunk kotlinx.coroutines.Dispatchers (m0.a.q0_2): a is Default, b_3 is IO, a() is Main.
package m0.a;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class q0_2 {
    private q0_2() {
    }

    /** Dispatchers.Default */
    public static final CoroutineDispatcher a = Dispatchers.getDefault();

    /** Dispatchers.IO */
    public static final CoroutineDispatcher b_3 = Dispatchers.getIO();

    /** Dispatchers.getMain() */
    public static MainCoroutineDispatcher a() {
        return Dispatchers.getMain();
    }
}
