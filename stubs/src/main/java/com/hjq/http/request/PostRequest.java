// Stand-in for EasyHttp: posts the api object as JSON to the server and parses the answer
// into the callback's type; events reach the listener on the main thread while its screen lives.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.OnHttpListener;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class PostRequest {

    private static final Gson GSON = new Gson();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final LifecycleOwner mLifecycleOwner;
    private IRequestApi mApi;

    public PostRequest(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    public PostRequest api(IRequestApi api) {
        mApi = api;
        return this;
    }

    public void request(OnHttpListener listener) {
        EasyConfig config = EasyConfig.getInstance();
        // The body is always JSON in this stub, while EasyHttp sends a form body by default and
        // uses JSON only when the request type asks for it.
        Request.Builder builder = new Request.Builder()
                .url(config.getServer() + mApi.getApi())
                .post(RequestBody.create(JSON, GSON.toJson(mApi)));
        for (Map.Entry<String, String> header : config.getHeaders().entrySet()) {
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        Type type = resultType(listener.getClass());
        Call call = config.getClient().newCall(builder.build());
        listener.onStart(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                deliver(() -> listener.onFail(e), listener, call);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String text = response.body().string();
                try {
                    if (!response.isSuccessful()) {
                        JsonObject answer = GSON.fromJson(text, JsonObject.class);
                        String message = answer != null && answer.has("message")
                                ? answer.get("message").getAsString() : "HTTP " + response.code();
                        deliver(() -> listener.onFail(new IOException(message)), listener, call);
                        return;
                    }
                    Object result = GSON.fromJson(text, type);
                    deliver(() -> listener.onSucceed(result), listener, call);
                } catch (RuntimeException e) {
                    deliver(() -> listener.onFail(e), listener, call);
                }
            }
        });
    }

    private void deliver(Runnable event, OnHttpListener listener, Call call) {
        HANDLER.post(() -> {
            // In this stub, events for a destroyed screen are dropped but the call keeps running,
            // whereas EasyHttp cancels a screen's requests when that screen is destroyed.
            if (mLifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            event.run();
            listener.onEnd(call);
        });
    }

    /** The T of the HttpCallback / OnHttpListener the listener's class extends. */
    private static Type resultType(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && OnHttpListener.class.isAssignableFrom(c.getSuperclass())) {
                Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (!(argument instanceof java.lang.reflect.TypeVariable)) {
                    return argument;
                }
            }
        }
        return Object.class;
    }
}
