/*
 * Base for the Robolectric tests. Before each test it starts a BackendServer, points both the
 * magicbee.server system property and EasyConfig at it, and clears any headers left by an earlier
 * test; after the test it stops the server. Subclasses open screens with launch, then use waitFor,
 * idle, nextStarted and routed to let the main looper and its clock run until network answers
 * arrive or delayed routing fires. signIn makes the login and user-detail calls directly over
 * OkHttp, without the UI. It adds the token as the Authorization header and puts the results in
 * Hawk under the AccountManager keys.
 */
package com.tinder.magicBee;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.orhanobut.hawk.Hawk;
import com.tinder.magicBee.http.Empty.LoginBean;
import com.tinder.magicBee.http.Empty.UserInfoBean;
import com.tinder.magicBee.http.api.LoginApi;
import com.tinder.magicBee.http.api.UserDetailApi;
import com.tinder.magicBee.http.model.HttpData;
import com.tinder.magicBee.manager.AccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Runs the app under Robolectric against a fresh backend stand-in per test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * The password that signIn sends for every phone; a test whose user has another password sets
     * this one on the server first.
     */
    public static final String PASSWORD = "a123456";

    protected BackendServer server;

    @Before
    public void startServer() throws IOException {
        // Port 0 is passed and the real port is read back with getPort, so each test builds its
        // URL from the server it just started.
        server = BackendServer.start(0);
        String host = "http://localhost:" + server.getPort() + "/";
        System.setProperty("magicbee.server", host);
        // EasyConfig is a process-wide singleton, so an Authorization header added by an earlier
        // test's signIn would otherwise ride on this test's requests.
        EasyConfig.getInstance().setServer(host).getHeaders().clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // The cap is ten seconds. Each pass checks the condition, then idles the main looper once
        // and sleeps 5 ms, so callbacks posted from network threads can land between checks.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not reached in time");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main looper's clock run on, firing postDelayed work. */
    protected static void idle(long millis) {
        // Advances the looper's clock: idle(1900) runs only the tasks posted with delays of up to
        // 1900 ms from now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for the activity to start another one and returns that intent. */
    protected static Intent nextStarted(Activity activity) {
        // A one-slot array, because the lambda cannot assign a local. getNextStartedActivity
        // removes the intent from Robolectric's queue, so each started intent is returned only
        // once.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Like nextStarted, but lets the clock run on too, for routing that waits on postDelayed. */
    protected static Intent routed(Activity activity) {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // Each poll first moves the clock 100 ms, so a route posted 3000 ms ahead fires after
            // about thirty polls.
            idle(100);
            return (started[0] = shadowOf(activity).getNextStartedActivity()) != null;
        });
        return started[0];
    }

    protected static <T extends Activity> T launch(Class<T> clazz, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // when this returns.
        return Robolectric.buildActivity(clazz, intent).setup().get();
    }

    /** Signs in by password and stores what the sign-in and the user detail store in the app. */
    protected LoginBean signIn(String phone) throws IOException {
        LoginApi.Body body = new LoginApi.Body();
        body.setUsername(phone);
        body.setPassword(PASSWORD);
        body.setLoginType("02");
        LoginBean login = post(new LoginApi().setbody(body), new TypeToken<HttpData<LoginBean>>() {}.getType());
        // The token goes into EasyConfig's shared headers, and the user-detail post below copies
        // those headers.
        EasyConfig.getInstance().addHeader("Authorization", login.getToken());
        Hawk.put(AccountManager.KEY_LOGINUSERINFO, login);
        Hawk.put(AccountManager.KEY_UID, login.getUserId());
        // identityCode is written only for a non-empty identity, so an empty one leaves any
        // earlier value in place; getUserIdentity must not be null here, or isEmpty throws.
        if (!login.getUserIdentity().isEmpty()) {
            Hawk.put("identityCode", login.getUserIdentity());
        }
        // This call comes after the header is set, so it is sent with the new token.
        UserInfoBean user = post(new UserDetailApi().setbody(new UserDetailApi.Body()), new TypeToken<HttpData<UserInfoBean>>() {}.getType());
        Hawk.put(AccountManager.KEY_USERINFO, user);
        return login;
    }

    /**
     * The request body is the api object itself serialized by Gson, posted to the configured
     * server plus the api's path.
     */
    private <T> T post(IRequestApi api, Type type) throws IOException {
        Request.Builder request = new Request.Builder()
                .url(EasyConfig.getInstance().getServer() + api.getApi())
                .post(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(api)));
        // Copies every shared header onto the request, including Authorization once a sign-in has
        // run.
        EasyConfig.getInstance().getHeaders().forEach(request::header);
        // A blocking call on the test thread; the whole response body is read as a string.
        String answer = new OkHttpClient().newCall(request.build()).execute().body().string();
        HttpData<T> data = new Gson().fromJson(answer, type);
        // Only the data field of the HttpData wrapper is returned; the wrapper's other fields are
        // not examined here.
        return data.getData();
    }
}
