package com.selrovel.protocol.android;

import com.selrovel.protocol.core.Constants;
import com.selrovel.protocol.core.Request;
import com.selrovel.protocol.core.Response;
import com.selrovel.protocol.util.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the IM transport (its gateway can't be had): each request is posted to the local
 * stand-in server at the app's setting taltatra.baseUrl, under "lwp" + the request's url, with
 * its headers; the HTTP status, the "dt" header and the body make the reply. Replies come on a
 * transport thread.
 */
public class LWP {

    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();
    private static final List<NetworkListener> sListeners = new CopyOnWriteArrayList<NetworkListener>();
    private static volatile boolean sConnected;

    public static void addNetworkListener(NetworkListener listener) {
        sListeners.add(listener);
    }

    public static void ask(final Request request, final Reply<Response> reply) {
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Response response = send(request);
                if (reply != null) {
                    reply.on(response);
                }
            }
        });
    }

    private static Response send(Request request) {
        Map<String, String> headers = new HashMap<String, String>();
        String base = System.getProperty("taltatra.baseUrl");
        if (base == null) {
            return new Response(Constants.Status.NETWORK_BROKEN, headers, null);
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(base + "lwp" + request.url()).openConnection();
            int timeout = (int) request.getTimeout();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            if (request.getHeaders() != null) {
                for (Map.Entry<String, List<String>> header : request.getHeaders().entrySet()) {
                    if (header.getValue() != null && !header.getValue().isEmpty()) {
                        connection.setRequestProperty(header.getKey(), header.getValue().get(0));
                    }
                }
            }
            OutputStream out = connection.getOutputStream();
            if (request.payload() != null) {
                out.write(request.payload());
            }
            out.close();
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            byte[] body = in == null ? null : IOUtils.toByteArray(in);
            headers.put("dt", connection.getHeaderField("dt"));
            connected(true, null);
            return new Response(Constants.Status.fromCode(code), headers, body);
        } catch (SocketTimeoutException e) {
            return new Response(Constants.Status.REQUEST_TIMEOUT, headers, null);
        } catch (IOException e) {
            connected(false, e);
            return new Response(Constants.Status.NETWORK_BROKEN, headers, null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void connected(boolean connected, Exception error) {
        if (sConnected == connected) {
            return;
        }
        sConnected = connected;
        for (NetworkListener listener : sListeners) {
            if (connected) {
                listener.onConnected();
            } else {
                listener.onDisconnected(error);
            }
        }
    }
}
