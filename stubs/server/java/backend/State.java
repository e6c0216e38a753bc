// Backend stand-in: in-memory data shared by the route groups, seeded from seed/*.json on the class path.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class State {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    public final Map<String, User> users = new ConcurrentHashMap<>();          // by user id
    public final Map<String, String> tokens = new ConcurrentHashMap<>();       // token -> user id
    public final Map<String, Identity> identities = new ConcurrentHashMap<>(); // by employee (user) id
    public final Map<String, String> codes = new ConcurrentHashMap<>();        // phone -> unused SMS code
    public final JsonArray dictionary = seed("dictionary.json").getAsJsonArray();
    private final Random random = new Random();

    State() {
        JsonObject seed = seed("users.json").getAsJsonObject();
        for (User u : GSON.fromJson(seed.get("users"), User[].class)) users.put(u.id, u);
        for (Identity i : GSON.fromJson(seed.get("identities"), Identity[].class)) identities.put(i.employeeId, i);
    }

    /** Reads stubs/server/resources/seed/<name>. */
    public static JsonElement seed(String name) {
        try (InputStream in = State.class.getResourceAsStream("/seed/" + name)) {
            if (in == null) throw new IllegalStateException("missing seed/" + name);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public User userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public User userByPhone(String phone) {
        return users.values().stream().filter(u -> u.username.equals(phone)).findFirst().orElse(null);
    }

    public User register(String phone) {
        User u = new User();
        u.id = String.valueOf(20000 + users.size());
        u.username = phone;
        u.nickname = "用户" + phone.substring(phone.length() - 4);
        users.put(u.id, u);
        return u;
    }

    public String signIn(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u.id);
        return u.token;
    }

    public void signOut(User u) {
        tokens.values().removeIf(u.id::equals);
        u.token = null;
    }

    /** The approved identity code, else "". */
    public String identityCode(User u) {
        Identity i = identities.get(u.id);
        return i != null && Integer.valueOf(2).equals(i.status) ? i.identityCode : "";
    }

    public String issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        return code;
    }
}
