/*
 * Retrofit interface of the server endpoints. Each method returns an RxJava Observable of the
 * reply, parsed by Gson, and each Query argument becomes a URL query parameter.
 */
package com.dtk.lib_base.net;

import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.entity.NineIndex;
import com.dtk.lib_base.entity.ProxyEarningsDetail;
import com.dtk.lib_base.entity.ProxyEarningsHistory;
import com.dtk.lib_base.entity.SnapUpCategoryBean;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.entity.home.HomeCategoryHeader;
import com.dtk.lib_base.entity.home.HomeFloatAd;
import com.dtk.lib_base.entity.home.HomeStrategy;
import com.dtk.lib_base.entity.home.HomeTab;
import com.dtk.lib_base.entity.home.HomeUserState;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.List;

/**
 * 服务器接口。
 */
public interface ApiService {

    /**
     * Paths have no leading slash, so Retrofit resolves them under the base url's path instead of
     * at the host root.
     */
    @GET("nine/index")
    Observable<NineIndex> nineIndex();

    /**
     * Retrofit leaves a query parameter out when its value is null.
     */
    @GET("nine/goods")
    Observable<List<NormGoodsBean>> nineGoods(@Query("tag") String tag);

    /**
     * With Gson as the converter, the body is parsed as JSON into a String.
     */
    @GET("home/search/word")
    Observable<String> homeSearchWord();

    @GET("home/tabs")
    Observable<List<HomeTab>> homeTabs();

    @GET("home/strategy")
    Observable<HomeStrategy> homeStrategy();

    @GET("home/float/ad")
    Observable<HomeFloatAd> homeFloatAd();

    /**
     * Describes the signed-in user, so the reply depends on how the server identifies that user.
     */
    @GET("user/state")
    Observable<HomeUserState> userState();

    @GET("home/pick/goods")
    Observable<List<NormGoodsBean>> homePickGoods();

    /**
     * The category id is sent as text, for example cid=12.
     */
    @GET("home/category/header")
    Observable<HomeCategoryHeader> homeCategoryHeader(@Query("cid") String cid);

    @GET("home/category/subs")
    Observable<List<String>> homeCategorySubs(@Query("cid") String cid);

    // sort：空为默认顺序，sales为销量从高到低，price为价格从低到高
    @GET("home/category/goods")
    Observable<List<NormGoodsBean>> homeCategoryGoods(@Query("cid") String cid, @Query("sort") String sort);

    /**
     * The comments and questions requests share one reply type, GoodsDCommentsResponse.
     */
    @GET("goods/comments")
    Observable<GoodsDCommentsResponse> goodsComments(@Query("id") String tbId);

    @GET("goods/questions")
    Observable<GoodsDCommentsResponse> goodsQuestions(@Query("id") String tbId);

    @GET("rank/snapup/categories")
    Observable<List<SnapUpCategoryBean>> snapUpCategories();

    /**
     * The page id is sent as text in the id parameter.
     */
    @GET("rank/snapup/list")
    Observable<SnapUpListItemEntityPhp> snapUpList(@Query("id") String pageId);

    @GET("proxy/earnings/detail")
    Observable<ProxyEarningsDetail> earningsDetail();

    /**
     * The date type is sent as text in the type parameter.
     */
    @GET("proxy/earnings/history")
    Observable<ProxyEarningsHistory> earningsHistory(@Query("type") String type);
}
