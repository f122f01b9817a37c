/*
 * Proxies from get send each non-Object call through call and return null. On reply, OK gives the
 * handler the payload decoded to its type argument, or null for Void; other statuses give a
 * ResultError read from an internal-error payload or built from the status code and name;
 * exceptions reach caught with a null error.
 */
package com.selrovel.idl.client;

import com.selrovel.idl.service.ResultError;
import com.selrovel.pack.common.Cast;
import com.selrovel.pack.common.CastFactory;
import com.selrovel.protocol.android.LWP;
import com.selrovel.protocol.android.Reply;
import com.selrovel.protocol.core.Constants;
import com.selrovel.protocol.core.Request;
import com.selrovel.protocol.core.Response;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * Stand-in for the IM transport's service proxies (its gateway can't be had): a call of a service
 * interface becomes a request to "/r/" + the interface name up to its last "Service" + "/" +
 * method, its arguments but the handler as the payload, sent through {@link LWP}; the reply goes
 * to the handler, the call's last argument, as the type that handler is declared with.
 */
public class ServiceFactory {

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> cls) {
        String name = cls.getSimpleName();
        int index = name.lastIndexOf("Service");
        final String base = "/r/" + (index != -1 ? name.substring(0, index) : name) + "/";
        return (T) Proxy.newProxyInstance(cls.getClassLoader(), new Class<?>[]{cls}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                call(base + method.getName(), method, args == null ? new Object[0] : args);
                return null;
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static void call(String url, Method method, Object[] args) throws Exception {
        int last = args.length - 1;
        final BaseRequestHandler<Object> handler = last >= 0 && args[last] instanceof BaseRequestHandler
                ? (BaseRequestHandler<Object>) args[last] : null;
        Object[] params = handler == null ? args : Arrays.copyOf(args, last);
        Type resultType = Object.class;
        if (handler != null) {
            Type declared = method.getGenericParameterTypes()[last];
            if (declared instanceof ParameterizedType) {
                resultType = ((ParameterizedType) declared).getActualTypeArguments()[0];
            }
        }
        final Cast cast = CastFactory.getCast("p");
        Request.Builder builder = Request.request(url).payload(cast.pack(params));
        if (handler != null) {
            handler.prepare(builder);
        }
        final Type type = resultType;
        LWP.ask(builder.build(), new Reply<Response>() {
            @Override
            public void on(Response response) {
                if (handler == null) {
                    return;
                }
                try {
                    if (response.status() == Constants.Status.OK) {
                        handler.onSuccess(type == Void.class ? null : cast.cast(response.payload(), type));
                        return;
                    }
                    ResultError error = null;
                    if (response.status() == Constants.Status.INTERNAL_SERVER_ERROR) {
                        error = (ResultError) cast.cast(response.payload(), ResultError.class);
                    }
                    if (error == null || error.code == null) {
                        error = new ResultError();
                        error.code = String.valueOf(response.status().code);
                        error.reason = response.status().name();
                    }
                    handler.caught(error, null);
                } catch (Exception e) {
                    handler.caught(null, e);
                }
            }
        });
    }
}
