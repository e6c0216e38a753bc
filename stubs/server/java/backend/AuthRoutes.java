// Backend stand-in: SMS code, sign-in/registration, user detail, passwords, user settings, logout.
package backend;

import com.google.gson.JsonObject;

import java.util.Objects;

import static backend.Route.blank;
import static backend.Route.str;

public final class AuthRoutes {
    private AuthRoutes() {}

    public static void register(BackendServer s) {
        State st = s.state;
        s.open("sysCaptcha/sendCaptchaForApp", (b, u) -> {
            String phone = str(b, "mobilenum");
            if (phone == null || !phone.matches("\\d{11}")) throw new Refusal(400, "请输入正确的手机号");
            System.out.println("SMS code for " + phone + ": " + st.issueCode(phone));
            return null;
        });
        s.open("login/registerAndLogin", (b, u) -> {
            String phone = str(b, "username"), type = str(b, "loginType");
            User user = phone == null ? null : st.userByPhone(phone);
            if ("01".equals(type)) {
                String code = str(b, "captcha");
                if (phone == null || code == null || !st.codes.remove(phone, code)) throw new Refusal(400, "验证码错误");
                if (user == null) user = st.register(phone);
            } else if ("02".equals(type)) {
                if (user == null || user.password == null || !user.password.equals(str(b, "password"))) {
                    throw new Refusal(400, "账号或密码错误");
                }
            } else {
                throw new Refusal(400, "不支持的登录方式");
            }
            JsonObject o = new JsonObject();
            o.addProperty("token", st.signIn(user));
            o.addProperty("userId", user.id);
            o.addProperty("userIdentity", st.identityCode(user));
            o.addProperty("username", user.username);
            o.addProperty("nickname", user.nickname);
            o.addProperty("msgFlag", user.msgFlag);
            o.addProperty("voiceFlag", user.voiceFlag);
            o.addProperty("userRole", "");
            return o;
        });
        s.post("employeeInfo/userDetail", (b, u) -> {
            JsonObject o = new JsonObject();
            o.addProperty("token", u.token);
            o.addProperty("userId", u.id);
            o.addProperty("username", u.username);
            o.addProperty("nickname", u.nickname);
            o.addProperty("avatarUrl", u.avatarUrl);
            o.addProperty("msgFlag", u.msgFlag);
            o.addProperty("voiceFlag", u.voiceFlag);
            o.addProperty("factoryId", u.factoryId);
            o.addProperty("identityCode", st.identityCode(u));
            o.addProperty("isSetPasswordFlag", u.password != null);
            return o;
        });
        s.post("employeeInfo/setPassword", (b, u) -> {
            String password = str(b, "password");
            if (blank(password)) throw new Refusal(400, "请输入密码");
            u.password = password;
            return null;
        });
        s.post("employeeInfo/changePassword", (b, u) -> {
            if (!Objects.equals(u.password, str(b, "oldPassword"))) throw new Refusal(400, "原密码错误");
            String password = str(b, "newPassword");
            if (blank(password)) throw new Refusal(400, "请输入新密码");
            u.password = password;
            return null;
        });
        s.post("employeeInfo/updateUserInfo", (b, u) -> {
            if (str(b, "avatarUrl") != null) u.avatarUrl = str(b, "avatarUrl");
            if (str(b, "msgFlag") != null) u.msgFlag = b.get("msgFlag").getAsInt();
            if (str(b, "voiceFlag") != null) u.voiceFlag = b.get("voiceFlag").getAsInt();
            return "ok";
        });
        s.open("user/logout", (b, u) -> {
            if (u != null) st.signOut(u);
            return null;
        });
    }
}
