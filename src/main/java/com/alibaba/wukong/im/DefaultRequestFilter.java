/*
 * Request filter shared by all RPC handlers as a single lazily created instance.
 */
package com.alibaba.wukong.im;

import com.selrovel.idl.client.RequestContext;
import com.selrovel.idl.client.RequestFilter;

public class DefaultRequestFilter implements RequestFilter {
    private static DefaultRequestFilter instance;

    private DefaultRequestFilter() {
    }

    public static DefaultRequestFilter getInstance() {
        if (instance == null) {
            instance = new DefaultRequestFilter();
        }

        return instance;
    }

    @Override
    public void filter(RequestContext context) {
        // Every request gets the header "dt" set to "p" and a 20000 ms (20 s) timeout.
        context.getRequestBuilder().header("dt", "p");
        context.getRequestBuilder().timeout(20000L);
    }

}
