// Stand-in for loopj android-async-http's response handler (not served here): the old callback
// set, delivered on the main Looper in the order onStart, onSuccess or onFailure, onFinish.
package com.loopj.android.http;

import android.os.Handler;
import android.os.Looper;

public class AsyncHttpResponseHandler {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void onStart() {
    }

    public void onFinish() {
    }

    public void onSuccess(String content) {
    }

    public void onSuccess(int statusCode, String content) {
        onSuccess(content);
    }

    public void onFailure(Throwable error, String content) {
    }

    void runOnMain(Runnable callback) {
        mainHandler.post(callback);
    }

    void deliverSuccess(int statusCode, String content) {
        runOnMain(() -> {
            onSuccess(statusCode, content);
            onFinish();
        });
    }

    void deliverFailure(Throwable error, String content) {
        runOnMain(() -> {
            onFailure(error, content);
            onFinish();
        });
    }
}
