/* Stand-in for NetEase IM (com.netease.nimlib.sdk.auth, not served by any registry): login to the local IM stand-in,
   which accepts any account and answers onSuccess with the same LoginInfo, on the main thread. */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public class AuthService {
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        InvocationFuture<LoginInfo> future = new InvocationFuture<>();
        if (info == null || info.getAccount() == null) future.fail(new IllegalArgumentException("login without an account"));
        else future.succeed(info);
        return future;
    }
}
