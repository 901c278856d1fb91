/*
 * Runs blocking HttpURLConnection POSTs on a cached thread pool and delivers each outcome to its
 * ICallback through a Handler on the main looper. getInstance gives the process-wide instance.
 * post schedules a task that writes the body, checks the status and reads the answer, with fail
 * and read as its helpers. A task that ends in a response or an IOException posts one callback.
 */
package com.ixnofen.sdk.impl.yong.base.proxyframework.net;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Sends each request off the main thread and hands its answer back on the main thread. */
public class HttpRequestPresenter {

    /**
     * Both the connect and the read wait up to ten seconds; a timeout surfaces as an IOException
     * and so as failure -1.
     */
    private static final int TIMEOUT_MS = 10000;
    /**
     * The field is volatile so the double-checked locking in getInstance never hands out a
     * half-built instance.
     */
    private static volatile HttpRequestPresenter instance;

    /**
     * With a cached pool, each waiting request gets an idle or new thread, so a slow request does
     * not hold up the others.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * The Handler is bound to the main looper, so callbacks run on the UI thread whatever thread
     * calls post.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpRequestPresenter() {
    }

    public static HttpRequestPresenter getInstance() {
        if (instance == null) {
            synchronized (HttpRequestPresenter.class) {
                if (instance == null) {
                    instance = new HttpRequestPresenter();
                }
            }
        }
        return instance;
    }

    /** POSTs body as UTF-8 text; a status other than 200 is a failure with that status. */
    public void post(final String url, final String body, final ICallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(body.getBytes("UTF-8"));
                    out.close();
                    // getResponseCode sends the request and blocks until the status line arrives.
                    final int code = connection.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        connection.disconnect();
                        fail(callback, code, new IOException("HTTP " + code + " from " + url));
                        return;
                    }
                    final String result = read(connection.getInputStream());
                    connection.disconnect();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (IOException e) {
                    // Connection, write and read errors all map to -1, the code ICallback
                    // documents for no answer.
                    fail(callback, -1, e);
                }
            }
        });
    }

    private void fail(final ICallback callback, final int code, final Throwable t) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(code, t);
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
