package com.alibaba.wukong.sync;

import com.selrovel.idl.client.RequestContext;
import com.selrovel.idl.client.RequestFilter;
import com.selrovel.protocol.core.Request;

/** defaultly filter to set timeout before send LWP request
 * <p>1. set timeout to 20 sec while connected<br/>
 * 2. set timeout to 100 ms while disconnected
 * <p>This is a singleton
 */
public class SyncRequestFilter implements RequestFilter {

    private SyncRequestFilter() {}
    /** get singleton instance
     */
    public static SyncRequestFilter getInstance() {
        // The holder class is initialised on first use, and class initialisation makes creating
        // the instance thread-safe.
        return FilterHolder.instance;
    }

    @Override
	public void filter(RequestContext ctx) {
        Request.Builder builder = ctx.getRequestBuilder();
		builder.header("dt", "p");
        // quick fail if disconnect
        long timeout = SyncConfig.getInstance().isConnected() ? 20000L : 100L;
        builder.timeout(timeout);
	}

    static class FilterHolder {

        public static SyncRequestFilter instance = new SyncRequestFilter();
    }

}
