/*
 * Declares the login endpoint, which posts a LoginRequest as the body and emits the response as a
 * String.
 */
package com.dorvorix.logistics.server.mvvm.common.network.apiservice;

import com.dorvorix.logistics.server.mvvm.common.data.model.request.LoginRequest;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserApiService {
    @POST("/user/login")
    Single<String> login(@Body LoginRequest loginRequest);
}
