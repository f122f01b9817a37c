/*
 * Sets a fixed timeout on each request, 20000 ms unless the constructor is given a positive value.
 */
package com.alibaba.wukong.im;

import com.selrovel.idl.client.RequestContext;
import com.selrovel.idl.client.RequestFilter;

public class TimeoutRequestFilter implements RequestFilter {
    private long timeoutMs = 20000L;

    public TimeoutRequestFilter(long timeoutMs) {
        if (timeoutMs > 0) {
            this.timeoutMs = timeoutMs;
        }
    }

    @Override
    public void filter(RequestContext context) {
        context.getRequestBuilder().timeout(timeoutMs);
    }

}
