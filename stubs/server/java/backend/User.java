// Backend stand-in: an account (seed/users.json "users").
package backend;

public class User {
    public String id, username, password, nickname, avatarUrl, factoryId;
    public Integer msgFlag = 1, voiceFlag = 1;
    /** The latest token issued to this user. */
    public transient String token;
}
