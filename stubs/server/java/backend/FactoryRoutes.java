// Backend stand-in: paper factory goods, price and publish paths.
package backend;

public class FactoryRoutes {
    public static void register(BackendServer s) {
    }
}
