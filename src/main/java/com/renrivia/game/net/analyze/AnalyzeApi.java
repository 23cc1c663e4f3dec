/*
 * Retrofit interface that POSTs an arbitrary report object to the dataReport path, relative to the
 * base URL.
 */
package com.renrivia.game.net.analyze;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface AnalyzeApi {
    @POST("dataReport")
    Observable<Object> push(@Body Object requestAnalyze);
}
