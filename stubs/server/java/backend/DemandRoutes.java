// Backend stand-in: vehicle demand order paths.
package backend;

public class DemandRoutes {
    public static void register(BackendServer s) {
    }
}
