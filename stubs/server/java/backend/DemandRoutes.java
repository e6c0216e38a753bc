// Backend stand-in: vehicle demand orders from seed/demand.json, filtered by the list request's fields.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Route.blank;
import static backend.Route.str;

public class DemandRoutes {
    /** Body fields that must equal the order's field of the same name when given. */
    private static final String[] SAME = {"partnerId", "birthlandProvince", "birthlandCity", "birthlandArea",
            "destinationProvince", "destinationCity", "destinationArea", "vehicleType", "freightType"};

    public static void register(BackendServer s) {
        JsonArray orders = State.seed("demand.json").getAsJsonArray();
        s.post("logistics/order/getLogisticsVehicleDemandOrderList", (b, u) -> {
            String driver = str(b, "driverId"), begin = str(b, "useDateBegin"), end = str(b, "useDateEnd");
            JsonArray list = new JsonArray();
            for (JsonElement e : orders) {
                JsonObject o = e.getAsJsonObject();
                String date = str(o, "useDate");
                boolean ok = (blank(begin) || date.compareTo(begin) >= 0) && (blank(end) || date.compareTo(end) <= 0)
                        && (blank(driver) || hasDriver(o, driver));
                for (String k : SAME) ok &= blank(str(b, k)) || str(b, k).equals(str(o, k));
                if (ok) list.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return out;
        });
    }

    private static boolean hasDriver(JsonObject order, String driverId) {
        JsonElement drivers = order.get("driverOrderVOList");
        if (drivers != null) {
            for (JsonElement d : drivers.getAsJsonArray()) if (driverId.equals(str(d.getAsJsonObject(), "driverId"))) return true;
        }
        return false;
    }
}
