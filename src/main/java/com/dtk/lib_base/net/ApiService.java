package com.dtk.lib_base.net;

import com.dtk.lib_base.entity.ProxyEarningsDetail;
import com.dtk.lib_base.entity.ProxyEarningsHistory;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 服务器接口。
 */
public interface ApiService {

    @GET("proxy/earnings/detail")
    Observable<ProxyEarningsDetail> earningsDetail();

    @GET("proxy/earnings/history")
    Observable<ProxyEarningsHistory> earningsHistory(@Query("type") String type);
}
