// Backend stand-in: logistics partner and driver order paths over seed/orders.json.
// Partner order tabs (selectType): 01 waiting for vehicles, 02 handled (reported: under review or passed), 03 rejected.
// Driver order tabs: 01 in progress, 02 finished (03: a rejected vehicle, in no driver tab).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import static backend.Route.blank;
import static backend.Route.str;

public class OrderRoutes {
    private static final String[] VEHICLE = {"driverName", "driverMobile", "licenseno", "dispatchDate"};

    public static void register(BackendServer s) {
        JsonObject seed = State.seed("orders.json").getAsJsonObject();
        JsonArray steps = seed.getAsJsonArray("nodes");
        List<JsonObject> partners = list(seed, "partnerOrders"), drivers = list(seed, "driverOrders");
        for (JsonObject p : partners) {
            p.addProperty("birthlandAddrFull", str(p, "birthlandProvince") + str(p, "birthlandCity") + str(p, "birthlandArea") + str(p, "birthlandAddress"));
            p.addProperty("destinationAddrFull", str(p, "destinationProvince") + str(p, "destinationCity") + str(p, "destinationArea") + str(p, "destinationAddress"));
        }
        for (JsonObject d : drivers) d.add("nodeVOList", nodes(d, steps, d.remove("done").getAsInt()));

        s.post("logistics/order/getLogisticsPartnerOrderList", (b, u) ->
                content(partners, p -> eq(p, "partnerId", str(b, "reportId")) && eq(p, "selectType", str(b, "selectType")), p -> p));
        s.post("logistics/order/getLogisticsDriverOrderList", (b, u) ->
                content(drivers, d -> eq(d, "driverId", str(b, "driverId")) && eq(d, "selectType", str(b, "selectType")), d -> view(d, partners)));
        s.post("logistics/order/getPartnerOrderNumbers", (b, u) -> {
            JsonObject o = new JsonObject();
            String[] keys = {"waitingHandleCount", "alreadyHandledCount", "rejectedCount"};
            for (int i = 0; i < 3; i++) o.addProperty(keys[i], count(partners, "partnerId", u.id, "0" + (i + 1)));
            return o;
        });
        s.post("logistics/order/getDriverOrderNumbers", (b, u) -> {
            JsonObject o = new JsonObject();
            o.addProperty("handingCount", count(drivers, "driverId", u.id, "01"));
            o.addProperty("finishCount", count(drivers, "driverId", u.id, "02"));
            return o;
        });
        s.post("logistics/order/viewLogisticsOrderInfo", (b, u) -> {
            JsonObject p = find(partners, str(b, "id"), "partnerId", u.id).deepCopy();
            JsonArray list = new JsonArray();
            for (JsonObject d : drivers) if (eq(d, "poid", str(p, "id"))) list.add(d);
            p.add("driverOrderVOList", list);
            return p;
        });
        s.post("logistics/order/viewLogisticsDriverOrderInfo", (b, u) -> view(find(drivers, str(b, "id"), "driverId", u.id), partners));
        s.post("logistics/order/reportLogisticsVehicleInfo", (b, u) -> {
            JsonObject p = reportable(b, partners, u, "01");
            JsonObject d = new JsonObject();
            d.addProperty("id", "D" + (drivers.size() + 1));
            d.addProperty("poid", str(p, "id"));
            d.addProperty("createTime", System.currentTimeMillis());
            d.add("nodeVOList", nodes(d, steps, 0));
            drivers.add(vehicle(d, b, s.state));
            int left = p.get("alsoNeedReportVehicleNum").getAsInt() - 1;
            p.addProperty("alsoNeedReportVehicleNum", left);
            if (left == 0) reported(p);
            return null;
        });
        s.post("logistics/order/againReportLogisticsVehicleInfo", (b, u) -> {
            JsonObject p = reportable(b, partners, u, "03");
            JsonObject d = find(drivers, str(b, "driverOrderId"), "poid", str(p, "id"));
            if (!eq(d, "auditStatus", "03")) throw new Refusal(400, "该车辆未被驳回");
            vehicle(d, b, s.state).add("auditReason", null);
            reported(p);
            return null;
        });
        s.post("logistics/order/reportDriverNodeInfo", (b, u) -> {
            JsonObject d = find(drivers, str(b, "driverOrderId"), "driverId", u.id);
            JsonArray list = d.getAsJsonArray("nodeVOList");
            for (int i = 0; i < list.size(); i++) {
                JsonObject n = list.get(i).getAsJsonObject();
                if (n.get("status").getAsInt() != 2) continue;
                if (!eq(n, "node", str(b, "node"))) break;
                n.addProperty("status", 1);
                n.addProperty("remark", str(b, "remark"));
                n.addProperty("bizTime", System.currentTimeMillis());
                n.add("attachments", b.has("attachments") ? b.get("attachments") : new JsonArray());
                boolean last = i == list.size() - 1;
                if (!last) list.get(i + 1).getAsJsonObject().addProperty("status", 2);
                d.addProperty("statusName", last ? "已完成" : str(list.get(i + 1).getAsJsonObject(), "nodeName"));
                d.addProperty("status", last ? "02" : "01");
                d.addProperty("selectType", last ? "02" : "01");
                d.addProperty("updateTime", System.currentTimeMillis());
                return null;
            }
            throw new Refusal(400, "请按顺序上报节点");
        });
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private static boolean eq(JsonObject o, String key, String value) {
        return value != null && value.equals(str(o, key));
    }

    private static JsonObject content(List<JsonObject> all, Predicate<JsonObject> filter, Function<JsonObject, JsonObject> map) {
        JsonArray list = new JsonArray();
        for (JsonObject o : all) if (filter.test(o)) list.add(map.apply(o));
        JsonObject out = new JsonObject();
        out.add("content", list);
        return out;
    }

    private static long count(List<JsonObject> all, String owner, String id, String selectType) {
        return all.stream().filter(o -> eq(o, owner, id) && eq(o, "selectType", selectType)).count();
    }

    private static JsonObject find(List<JsonObject> all, String id, String owner, String ownerId) {
        for (JsonObject o : all) if (eq(o, "id", id) && eq(o, owner, ownerId)) return o;
        throw new Refusal(400, "订单不存在");
    }

    /** A driver order as the driver sees it: its partner order's route and goods under its own fields. */
    private static JsonObject view(JsonObject d, List<JsonObject> partners) {
        JsonObject o = new JsonObject();
        for (JsonObject p : partners) if (eq(p, "id", str(d, "poid"))) for (Map.Entry<String, JsonElement> e : p.entrySet()) o.add(e.getKey(), e.getValue());
        for (Map.Entry<String, JsonElement> e : d.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    private static JsonArray nodes(JsonObject d, JsonArray steps, int done) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < steps.size(); i++) {
            JsonObject n = steps.get(i).getAsJsonObject().deepCopy();
            n.addProperty("id", str(d, "id") + "-" + str(n, "node"));
            n.addProperty("doid", str(d, "id"));
            n.addProperty("status", i < done ? 1 : i == done ? 2 : 0);
            n.addProperty("bizTime", i < done ? d.get("createTime").getAsLong() + 3_600_000L * (i + 1) : 0);
            n.add("attachments", new JsonArray());
            list.add(n);
        }
        d.addProperty("statusName", done < steps.size() ? str(steps.get(done).getAsJsonObject(), "nodeName") : "已完成");
        return list;
    }

    private static JsonObject reportable(JsonObject b, List<JsonObject> partners, User u, String selectType) {
        JsonObject p = find(partners, str(b, "partnerOrderId"), "partnerId", u.id);
        if (!eq(p, "selectType", selectType)) throw new Refusal(400, "该订单当前无需上报车辆");
        for (String k : VEHICLE) if (blank(str(b, k))) throw new Refusal(400, "请填写完整车辆信息");
        return p;
    }

    /** Writes the reported vehicle into the driver order and puts it under review; a registered driver gets it in his list. */
    private static JsonObject vehicle(JsonObject d, JsonObject b, State st) {
        for (String k : VEHICLE) d.addProperty(k, str(b, k));
        User driver = st.userByPhone(str(b, "driverMobile"));
        d.addProperty("driverId", driver != null && "06".equals(st.identityCode(driver)) ? driver.id : null);
        d.addProperty("status", "01");
        d.addProperty("selectType", "01");
        d.addProperty("auditStatus", "01");
        d.addProperty("updateTime", System.currentTimeMillis());
        return d;
    }

    private static void reported(JsonObject p) {
        p.addProperty("selectType", "02");
        p.addProperty("partnerOrderStatusName", "已上报，待审核");
    }
}
