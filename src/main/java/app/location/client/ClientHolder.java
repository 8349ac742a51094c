package app.location.client;

/** The client's identity, set by the host at start (MainActivity: AppIdentity); null before. */
public final class ClientHolder {
    public static ClientInfo clientInfo;

    private ClientHolder() {
    }
}
