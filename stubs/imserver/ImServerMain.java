// Stand-in for the IM server's launcher: runs ImServer on 127.0.0.1 (port from -Dim.port or the first argument, 0 = free).
package imserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Starts the IM stand-in alone. Sessions are given as sid=userId arguments (the backend stand-in
 * wires its own sessions through ImServer.forBackend instead). Prints "im 127.0.0.1:PORT".
 */
public final class ImServerMain {
    private ImServerMain() {
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("im.port", 0);
        Map<String, Long> sessions = new ConcurrentHashMap<>();
        for (String arg : args) {
            int eq = arg.indexOf('=');
            if (eq > 0) {
                sessions.put(arg.substring(0, eq), Long.parseLong(arg.substring(eq + 1)));
            } else {
                port = Integer.parseInt(arg);
            }
        }
        ImServer server = new ImServer(sessions::get, null).start(port);
        System.out.println("im " + server.host() + ":" + server.port());
        Thread.currentThread().join();
    }
}
