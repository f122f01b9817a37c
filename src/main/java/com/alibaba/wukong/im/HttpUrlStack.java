package com.alibaba.wukong.im;

import android.net.Uri;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.request.UrlRewriter;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * HttpStack built on HttpURLConnection. The Host header is always taken from the original URL, so
 * a rewriter can change where the request goes without changing the host the server sees.
 */
public class HttpUrlStack implements HttpStack {
    /**
     * Rewriter for request URLs, may be null.
     */
    private UrlRewriter mUrlRewriter;

    private final SSLSocketFactory mSslSocketFactory;

    public HttpUrlStack() {
        this(null);
    }

    /**
     * @param urlRewriter Rewriter to use for request URLs
     */
    public HttpUrlStack(UrlRewriter urlRewriter) {
        this(urlRewriter, null);
    }

    /**
     * @param urlRewriter       Rewriter to use for request URLs
     * @param sslSocketFactory SSL factory to use for HTTPS connections
     */
    public HttpUrlStack(UrlRewriter urlRewriter, SSLSocketFactory sslSocketFactory) {
        mUrlRewriter = urlRewriter;
        mSslSocketFactory = sslSocketFactory;
    }

    /**
     * Connect and read share one timeout, so a request can take up to about twice getTimeoutMs()
     * in total.
     */
    private HttpURLConnection openConnection(URL url, ApiRequest<?> request) throws IOException {
        HttpURLConnection connection = createConnection(url);
        int timeoutMs = request.getTimeoutMs();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        // Responses are never served from the connection's own cache. Caching is left to the cache
        // clients.
        connection.setUseCaches(false);
        connection.setDoInput(true);
        // use caller-provided custom SslSocketFactory, if any, for HTTPS
        if ("https".equals(url.getProtocol()) && mSslSocketFactory != null) {
            ((HttpsURLConnection)connection).setSSLSocketFactory(mSslSocketFactory);
        }

        return connection;
    }

    /**
     * Reads the connection into an entity, falling back to the error stream.
     */
    private static HttpEntity toHttpEntity(HttpURLConnection connection) {
        // Content length, encoding and type come from the connection headers whether the body is
        // the normal stream or the error stream.
        BasicHttpEntity entity = new BasicHttpEntity();
        InputStream inputStream;
        try {
            inputStream = connection.getInputStream();
        } catch (IOException ioe) {
            // A failed getInputStream() (often a 4xx/5xx status) falls back to the error stream.
            // This can be null when the server sent no body.
            inputStream = connection.getErrorStream();
        }
        entity.setContent(inputStream);
        entity.setContentLength(connection.getContentLength());
        entity.setContentEncoding(connection.getContentEncoding());
        entity.setContentType(connection.getContentType());
        return entity;
    }

    /**
     * Sets the request method and, where needed, the body on the {@link HttpURLConnection}.
     *
     * @param connection
     * @throws IOException
     */
    @SuppressWarnings("deprecation")
    static void applyRequestParams(HttpURLConnection connection, ApiRequest<?> request)
        throws IOException, AuthFailureError {
        // The request method is a numeric code. Any code not listed here throws
        // IllegalStateException.
        switch (request.getMethod()) {
            case -1: {
                // If the request's post body is null, the request is left as a GET.
                // Otherwise, it is sent as a POST.
                byte[] postBody = request.getBody();
                if (postBody != null) {
                    // Prepare output. There is no need to set Content-Length explicitly,
                    // since this is handled by HttpURLConnection using the size of the prepared
                    // output stream.
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    // Legacy requests use getBody() and getLegacyContentType(). The other body
                    // methods go through addBody, which uses getBodyBytes() and
                    // getBodyContentType().
                    connection.addRequestProperty("Content-Type", request.getLegacyContentType());
                    DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                    out.write(postBody);
                    out.close();
                }
                break;
            }
            case 0:
                // Not necessary to set the request method because connection defaults to GET but
                // being explicit here.
                connection.setRequestMethod("GET");
                break;
            case 3:
                connection.setRequestMethod("DELETE");
                break;
            case 1: {
                connection.setRequestMethod("POST");
                addBody(connection, request);
                break;
            }
            case 2: {
                connection.setRequestMethod("PUT");
                addBody(connection, request);
                break;
            }
            case 4:
                connection.setRequestMethod("HEAD");
                break;
            case 5:
                connection.setRequestMethod("OPTIONS");
                break;
            case 6:
                connection.setRequestMethod("TRACE");
                break;
            case 7: {
                connection.setRequestMethod("PATCH");
                addBody(connection, request);
                break;
            }
            default:
                throw new IllegalStateException("Unknown method type.");
        }
    }

    /**
     * Writes the body only when getBodyBytes() is non-null. With a null body, no output is opened
     * and no Content-Type is added.
     */
    private static void addBody(HttpURLConnection connection, ApiRequest<?> request)
        throws IOException, AuthFailureError {
        // Prepare output. There is no need to set Content-Length explicitly,
        // since this is handled by HttpURLConnection using the size of the prepared
        // output stream.
        byte[] body = request.getBodyBytes();
        if (body != null) {
            connection.setDoOutput(true);
            connection.addRequestProperty("Content-Type",
                request.getBodyContentType());
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            out.write(body);
            out.close();
        }
    }

    /**
     * Create an {@link HttpURLConnection} for the specified {@code url}.
     */
    protected HttpURLConnection createConnection(URL url) throws IOException {
        // Subclasses can override this to supply their own connection.
        return (HttpURLConnection) url.openConnection();
    }

    @Override
    public HttpResponse performRequest(ApiRequest<?> request, Map<String, String> additionalHeaders)
        throws IOException, AuthFailureError {
        String url = request.getUrl();
        HashMap<String, String> map = new HashMap<String, String>();
        // Additional headers are copied after the request's own headers, so on a duplicate name
        // the additional value wins. "Host" is set last and overrides both.
        map.putAll(request.getHeaders());
        map.putAll(additionalHeaders);
        // The host is read before any rewrite. It is used both for the Host header and for the 408
        // report below.
        String originUrl = Uri.parse(url).getHost();
        map.put("Host", originUrl);

        if (mUrlRewriter != null) {
            String rewritten = mUrlRewriter.rewriteUrl(url);
            if (rewritten == null) {
                // A null result from the rewriter means the request must not be sent, so it fails
                // before any connection opens.
                throw new IOException("URL blocked by rewriter: " + url);
            }

            if (Doraemon.getDebugMode()) {
                DoraemonLog.d("HurlStack", url + " is rewriten to ==>\n" + rewritten);
            }

            url = rewritten;
        }
        URL parsedUrl = new URL(url);
        HttpURLConnection connection = openConnection(parsedUrl, request);

        for (String headerName : map.keySet()) {
            connection.addRequestProperty(headerName, map.get(headerName));
        }

        applyRequestParams(connection, request);
        ProtocolVersion protocolVersion = new ProtocolVersion("HTTP", 1, 1);
        int responseCode = connection.getResponseCode();
        if (responseCode == -1) {
            // -1 is returned by getResponseCode() if the response code could not be retrieved. Signal to the caller
            // that something was wrong with the connection.
            throw new IOException("Could not retrieve response code from HttpUrlConnection.");
        }

        // On a 408 the rewriter is told both the original host and the host actually contacted
        // after rewriting.
        if (responseCode == 408) {
            // 服务端超时，通知rewriter
            if (mUrlRewriter != null) {
                String strDomain = Uri.parse(url).getHost();
                mUrlRewriter.requestTimeout(originUrl, strDomain);
            }
        }

        StatusLine responseStatus = new BasicStatusLine(protocolVersion,
            connection.getResponseCode(), connection.getResponseMessage());
        BasicHttpResponse response = new BasicHttpResponse(responseStatus);
        response.setEntity(toHttpEntity(connection));
        // HttpURLConnection reports the status line under a null key, so that entry is skipped.
        // Only the first value of a multi-valued header is kept.
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            if (header.getKey() != null) {
                Header h = new BasicHeader(header.getKey(), header.getValue().get(0));
                response.addHeader(h);
            }
        }
        return response;
    }

    public void setUrlRewriter (UrlRewriter urlRewriter) {
        mUrlRewriter = urlRewriter;
    }
}
