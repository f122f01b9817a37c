/*
 * Part of the stand-in server (see StubServer): what the in-house IM library's transport stand-in
 * (com.selrovel.protocol) sends here. Uploaded files are kept in memory; the answer names the
 * stored file as the upload gateway would ("up-uri"). Service calls of the transport arrive as
 * "lwp/r/<Service>/<method>"; none of them is made by code in the build, so none is served.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LibsEndpoints implements StubServer.Area {

    private static final List<byte[]> uploads = new CopyOnWriteArrayList<>();

    @Override
    public void register(StubServer server) {
        server.route("lws/upload", call -> {
            uploads.add(call.body);
            Map<String, String> answer = new LinkedHashMap<>();
            answer.put("up-uri", System.getProperty(StubServer.BASE_URL_PROPERTY) + "lws/file?id=" + (uploads.size() - 1)
                    + "&name=" + call.param("name"));
            return answer;
        });
    }
}
