/*
 * Holds the base URL, fetched once at interface initialization, that RetrofitService passes to its
 * Retrofit builders.
 */
package com.calrizo.taltatra.http.retrofit;

import com.calrizo.taltatra.contants.NetworkConstants;

public interface BizInterface {

    String baseUrl = NetworkConstants.getBaseUrl();
}
