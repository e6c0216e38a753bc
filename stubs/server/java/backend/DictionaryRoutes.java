// Backend stand-in: dictionary/findAll over seed/dictionary.json, filtered by type and status.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Route.blank;
import static backend.Route.str;

public final class DictionaryRoutes {
    private DictionaryRoutes() {}

    public static void register(BackendServer s) {
        s.open("dictionary/findAll", (b, u) -> {
            String type = str(b, "type"), status = str(b, "status");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.state.dictionary) {
                JsonObject d = e.getAsJsonObject();
                if ((blank(type) || type.equals(str(d, "type"))) && (blank(status) || status.equals(str(d, "status")))) out.add(d);
            }
            return out;
        });
    }
}
