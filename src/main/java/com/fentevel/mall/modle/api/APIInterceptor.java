package com.fentevel.mall.modle.api;

import com.fentevel.mall.modle.entry.Account;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the stored account's token and user type with every request, as the cookies the server
 * reads (the same two that InviteExamineActivity sets for its pages).
 */
public class APIInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = Account.token();
        if (token == null) return chain.proceed(request);
        return chain.proceed(request.newBuilder()
                .header("Cookie", "userType=" + Account.userType() + "; token=" + token)
                .build());
    }
}
