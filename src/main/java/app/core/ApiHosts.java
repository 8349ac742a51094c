/*
 * Holds the cloud service host names, one entry here, as a static array.
 */
package app.core;

public final class ApiHosts {
    public static final String[] cloudHosts = {
            "cloud.service.example"
    };
}
