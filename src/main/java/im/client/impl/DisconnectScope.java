package im.client.impl;

/** Carries the session whose callback runs once a disconnect has finished (DisconnectHandler). */
public final class DisconnectScope {
    public final RpcClientImpl.Session session;

    public DisconnectScope(RpcClientImpl.Session session) {
        this.session = session;
    }
}
