// Backend stand-in: identity verification detail and submission.
package backend;

import static backend.Route.blank;
import static backend.Route.str;

public final class IdentityRoutes {
    private IdentityRoutes() {}

    public static void register(BackendServer s) {
        State st = s.state;
        s.post("employeeAuth/detail", (b, u) -> {
            String id = blank(str(b, "employeeId")) ? u.id : str(b, "employeeId");
            Identity i = st.identities.get(id);
            return i != null ? i : new Identity();
        });
        s.post("employeeAuth/identityAuthentication", (b, u) -> {
            Identity old = st.identities.get(u.id);
            if (old != null && Integer.valueOf(2).equals(old.status)) throw new Refusal(400, "身份已认证，无需重复提交");
            Identity i = State.GSON.fromJson(b, Identity.class);
            if (blank(i.name) || blank(i.mobilenum) || blank(i.identityCode)) throw new Refusal(400, "请填写完整信息");
            i.id = "A" + u.id;
            i.employeeId = u.id;
            i.status = 1;
            i.reason = null;
            st.identities.put(u.id, i);
            return null;
        });
    }
}
