package com.dtk.lib_base.net;

import com.dtk.lib_base.entity.ProxyEarningsDetail;
import com.dtk.lib_base.entity.ProxyEarningsHistory;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import com.dtk.lib_base.entity.NineIndex;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import java.util.List;

/**
 * 服务器接口。
 */
public interface ApiService {

    @GET("nine/index")
    Observable<NineIndex> nineIndex();

    @GET("nine/goods")
    Observable<List<NormGoodsBean>> nineGoods(@Query("tag") String tag);

    @GET("proxy/earnings/detail")
    Observable<ProxyEarningsDetail> earningsDetail();

    @GET("proxy/earnings/history")
    Observable<ProxyEarningsHistory> earningsHistory(@Query("type") String type);
}
