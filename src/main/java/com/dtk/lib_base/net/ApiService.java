package com.dtk.lib_base.net;

import com.dtk.lib_base.entity.ProxyEarningsDetail;
import com.dtk.lib_base.entity.ProxyEarningsHistory;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.entity.SnapUpCategoryBean;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import java.util.List;

/**
 * 服务器接口。
 */
public interface ApiService {

    @GET("goods/comments")
    Observable<GoodsDCommentsResponse> goodsComments(@Query("id") String tbId);

    @GET("goods/questions")
    Observable<GoodsDCommentsResponse> goodsQuestions(@Query("id") String tbId);
    @GET("rank/snapup/categories")
    Observable<List<SnapUpCategoryBean>> snapUpCategories();

    @GET("rank/snapup/list")
    Observable<SnapUpListItemEntityPhp> snapUpList(@Query("id") String pageId);

    @GET("proxy/earnings/detail")
    Observable<ProxyEarningsDetail> earningsDetail();

    @GET("proxy/earnings/history")
    Observable<ProxyEarningsHistory> earningsHistory(@Query("type") String type);
}
