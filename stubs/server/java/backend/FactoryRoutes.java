// Backend stand-in: paper factory goods, price and publish paths.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static backend.Route.blank;
import static backend.Route.str;

public class FactoryRoutes {
    static class Goods {
        String id, tenantId, factoryId, factoryName, goodsCode, goodsName, goodsLevelCode, goodsLevel, goodsUnit;
        double latestPrice, priceDif;
        int priceFlag;
    }

    static class Factory {
        String id, tenantId, name, openingHours;
        List<Goods> factoryGoods;
    }

    /** One goods' price on one date. */
    static class Price {
        String factoryId, factoryName, goodsCode, goodsName, goodsLevel, goodsUnit, statisticsDate;
        double price, priceDif;
        int priceFlag;

        Price of(Goods g) {
            factoryId = g.factoryId;
            factoryName = g.factoryName;
            goodsCode = g.goodsCode;
            goodsName = g.goodsName;
            goodsLevel = g.goodsLevel;
            goodsUnit = g.goodsUnit;
            return this;
        }
    }

    /** publishType 1 = prices, 2 = notice; bizDate = the effect date. */
    static class Publish {
        String id, publishUserId, factoryId, publishTitle, bizDate;
        Integer publishType;
    }

    static class Data {
        List<Factory> factories;
        List<Price> prices;
        List<Publish> publishes;
        int seq = 100;

        Factory factory(String id) {
            return factories.stream().filter(f -> f.id.equals(id)).findFirst().orElseThrow(() -> new Refusal(400, "纸厂不存在"));
        }

        List<Price> prices(String factoryId, String date) {
            return prices.stream().filter(p -> p.factoryId.equals(factoryId) && p.statisticsDate.equals(date)).collect(Collectors.toList());
        }

        /** Adds a publish record; returns its date (effectDate is "yyyy-MM-dd HH:mm"). */
        String publish(User u, Factory f, int type, String title, String effectDate) {
            if (blank(effectDate)) throw new Refusal(400, "请选择生效时间");
            Publish p = new Publish();
            p.id = "P" + ++seq;
            p.publishUserId = u.id;
            p.factoryId = f.id;
            p.publishType = type;
            p.publishTitle = title;
            p.bizDate = effectDate.substring(0, 10);
            publishes.add(p);
            return p.bizDate;
        }
    }

    public static void register(BackendServer s) {
        Data d = State.GSON.fromJson(State.seed("factory.json"), Data.class);
        for (Factory f : d.factories) {
            for (Goods g : f.factoryGoods) {
                g.tenantId = f.tenantId;
                g.factoryId = f.id;
                g.factoryName = f.name;
                d.prices.stream().filter(p -> g.goodsCode.equals(p.goodsCode)).forEach(p -> p.of(g));
            }
        }
        s.post("factory/getFactoryGoodsInfo", (b, u) -> d.factory(str(b, "factoryId")));
        s.post("factory/deleteFactoryGood", (b, u) ->
                d.factory(str(b, "factoryId")).factoryGoods.removeIf(g -> g.id.equals(str(b, "goodsId"))));
        // The factory keeps the opening hours; each goods' latest price becomes the published one (new goods are added)
        // with a record for the effect date.
        s.post("factory/publishFactoryPrice", (b, u) -> {
            Factory f = d.factory(str(b, "factoryId"));
            f.openingHours = str(b, "openingHours");
            String date = d.publish(u, f, 1, str(b, "adjustRemark"), str(b, "effectDate"));
            for (Goods n : State.GSON.fromJson(b.get("goodsPriceList"), Goods[].class)) {
                Goods g = f.factoryGoods.stream().filter(x -> x.id.equals(n.id)).findFirst().orElse(n);
                if (g == n) {
                    n.id = n.goodsCode = "G" + ++d.seq;
                    n.goodsLevel = "统货";
                    n.tenantId = f.tenantId;
                    f.factoryGoods.add(n);
                }
                g.latestPrice = n.latestPrice;
                g.priceFlag = n.priceFlag;
                g.priceDif = n.priceDif;
                d.prices.removeIf(p -> p.factoryId.equals(f.id) && p.goodsCode.equals(g.goodsCode) && p.statisticsDate.equals(date));
                Price p = new Price().of(g);
                p.statisticsDate = date;
                p.price = g.latestPrice;
                p.priceFlag = g.priceFlag;
                p.priceDif = g.priceDif;
                d.prices.add(p);
            }
            return true;
        });
        s.post("factory/editFactoryNotice", (b, u) -> {
            d.publish(u, d.factory(str(b, "id")), 2, str(b, "notice"), str(b, "effectDate"));
            return true;
        });
        // Goods as the head, dates newest first, each with that day's prices.
        s.post("factory/getFactoryGoodsPriceRecords", (b, u) -> {
            Factory f = d.factory(str(b, "factoryId"));
            List<Map<String, Object>> data = new ArrayList<>();
            d.prices.stream().filter(p -> p.factoryId.equals(f.id)).map(p -> p.statisticsDate).distinct()
                    .sorted(Comparator.reverseOrder()).forEach(date -> {
                        Map<String, Object> day = new LinkedHashMap<>();
                        day.put("statisticsDate", date);
                        day.put("list", d.prices(f.id, date));
                        data.add(day);
                    });
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("head", f.factoryGoods);
            r.put("data", data);
            return r;
        });
        s.post("factory/getPublishRecordList", (b, u) -> {
            String user = str(b, "publishUserId"), type = str(b, "bizType");
            List<Publish> list = d.publishes.stream()
                    .filter(p -> (blank(user) || user.equals(p.publishUserId)) && (blank(type) || type.equals(String.valueOf(p.publishType))))
                    .collect(Collectors.toList());
            Collections.reverse(list);
            return Collections.singletonMap("list", list);
        });
        s.post("factory/getPublishPriceRecords", (b, u) -> d.prices(str(b, "factoryId"), str(b, "bizDate")));
    }
}
