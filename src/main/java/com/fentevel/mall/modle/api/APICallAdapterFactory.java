package com.fentevel.mall.modle.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Adapts every Observable&lt;JsonObject&gt; of Base: the request runs on the io scheduler and is
 * delivered on the main thread. A body whose "result" is false becomes an error whose message is
 * the server's text ("data") and whose cause's message is the server's code ("code"), such as
 * "1001" for an expired login.
 */
public class APICallAdapterFactory extends CallAdapter.Factory {
    private final RxJava2CallAdapterFactory rx = RxJava2CallAdapterFactory.create();

    public static APICallAdapterFactory create() {
        return new APICallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        @SuppressWarnings("unchecked")
        CallAdapter<Object, Observable<JsonObject>> adapter = (CallAdapter<Object, Observable<JsonObject>>) rx.get(returnType, annotations, retrofit);
        if (adapter == null) return null;
        return new CallAdapter<Object, Observable<JsonObject>>() {
            @Override
            public Type responseType() {
                return adapter.responseType();
            }

            @Override
            public Observable<JsonObject> adapt(retrofit2.Call<Object> call) {
                return adapter.adapt(call)
                        .map(body -> {
                            JsonElement result = body.get("result");
                            if (result != null && !result.getAsBoolean()) {
                                JsonElement data = body.get("data");
                                JsonElement code = body.get("code");
                                throw new Exception(data != null && data.isJsonPrimitive() ? data.getAsString() : "请求失败",
                                        new Throwable(code != null ? code.getAsString() : "0"));
                            }
                            return body;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
