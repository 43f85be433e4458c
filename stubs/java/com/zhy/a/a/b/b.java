/*
 * Stand-in for the HTTP utility library's string callback (see com.zhy.a.a.a_2), called on the
 * main thread.
 */
package com.zhy.a.a.b;

import okhttp3.Call;

public abstract class b {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
