package app.location.client;

/** Who this client is (name, version and the install channel's id), for the server and reports. */
public interface ClientInfo {
    String getVersion();

    String getName();

    String getId();
}
