// Backend stand-in: logistics partner and driver order paths.
package backend;

public class OrderRoutes {
    public static void register(BackendServer s) {
    }
}
