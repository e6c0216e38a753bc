// Backend stand-in: one API path's handler; returns the payload put into {"code":200,"message":"成功","data":...}.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public interface Route {
    Object handle(JsonObject body, User user);

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
