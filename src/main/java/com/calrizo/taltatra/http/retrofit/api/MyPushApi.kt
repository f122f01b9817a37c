/*
 * Retrofit endpoints for self-popularise: submit posts a form body and checkIsPopularised posts
 * nothing; their leading-slash paths resolve from the host root, not the base URL path.
 */
package com.calrizo.taltatra.http.retrofit.api

import com.calrizo.taltatra.entity.MyPushSelfPopularise
import com.calrizo.taltatra.entity.MyPushSubmit
import io.reactivex.Observable
import okhttp3.FormBody
import retrofit2.http.Body
import retrofit2.http.POST

interface MyPushApi {

    @POST("/selfPopularise/v2/submit.shtml")
    fun submit(@Body reqParams: FormBody): Observable<MyPushSubmit>

    @POST("/selfPopularise/checkIsPopularised.shtml")
    fun checkIsPopularised(): Observable<MyPushSelfPopularise>
}
