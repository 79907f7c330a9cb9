/*
 * Renders the first share-poster template for one goods item: one square picture, prices, coupon,
 * title, validity date and a QR area. newInstance packs the bean, the picture URLs and a show flag
 * into the arguments. initView uses the bound view fields: it sizes the picture, reads those
 * arguments back and fills the views through bindGoods. Callers then drive the QR area with
 * showQrCode, showQrError and setTipAndQrVisible.
 */
package com.taldalor.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app388764.R;
import com.taldalor.shoppingguide.page.detail.bean.GoodsShareBean;
import com.taldalor.shoppingguide.util.date.DateFormatter;
import com.taldalor.shoppingguide.util.display.DensityUtil;
import com.taldalor.shoppingguide.util.picload.QrBitmapMaker;
import com.dtk.lib_base.IntentKeys;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 商品推广海报--模板1的Fragment
 */
public class PosterOneFragment extends BaseMvpFragment {

    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;

    private GoodsShareBean goodsInfo;
    ArrayList<String> pics = new ArrayList<>();

    /**
     * initView reads back exactly these keys (EXTRA_BEAN, "pics", "show"), so renaming a key on
     * one side silently drops that value.
     */
    public static PosterOneFragment  newInstance(GoodsShareBean goodsInfo, ArrayList<String> pics, boolean isCreated) {
        Bundle args = new Bundle();
        PosterOneFragment fragment = new PosterOneFragment();
        args.putSerializable(IntentKeys.EXTRA_BEAN, goodsInfo);
        args.putStringArrayList("pics", pics);
        args.putBoolean("show", isCreated);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // Forces the main picture to a 260dp square, e.g. 780x780 px if dp2px scales by a density
        // of 3.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(260);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsInfo = (GoodsShareBean) bundle.getSerializable(IntentKeys.EXTRA_BEAN);
            pics = bundle.getStringArrayList("pics");
            // Only the first URL is used; a null or empty list leaves the picture unloaded.
            if (pics != null && pics.size() > 0) {
                ImageLoader.getInstance(getActivity().getApplicationContext()).loadRoundCorners(pics.get(0),posterPic1, 5, 5, 0, 0);
            }
            // A missing "show" flag defaults to false, which hides the tip and the QR image.
            setTipAndQrVisible(bundle.getBoolean("show", false));
            bindGoods(goodsInfo);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make1;
    }

    @Override
    protected BasePresenter buildPresenter() {
        return new BasePresenter();
    }

    private void bindGoods(GoodsShareBean goodsShareVo) {
        if (goodsShareVo != null) {
            boolean hasCoupon = NumberUtil.toDouble(goodsShareVo.getQuan_price()) > 0;
            if (hasCoupon) {
                // 显示优惠券
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                // 显示原价
                String originPrice = "¥" + NumberUtil.formatPrice(goodsShareVo.getOriginal_price());
                tvPriceOrigin.setText(originPrice);
                // setFlags replaces the paint's flags with strike-through plus anti-aliasing,
                // which crosses out the original price.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsShareVo.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥",goodsShareVo.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatPrice(goodsShareVo.getQuan_price())));
            } else {
                // INVISIBLE rather than GONE keeps the coupon block's space, so the rest of the
                // poster does not shift.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsShareVo.getGoods_price_type() + "¥");
                tvPrice.setText(goodsShareVo.getPrice());
            }

            // Only an is_tmall value of exactly 1 picks the first tag drawable; any other value
            // picks the second.
            boolean isTianmao = goodsShareVo.getIs_tmall() == 1;
            if (isTianmao) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }
            String title = goodsShareVo.getTitle();
            if (!TextUtils.isEmpty(title)) {
                SpannableString ss = new SpannableString(title);
                // Indents only the first line of the title, by 23dp; later lines start at 0. A
                // null or empty title leaves tvGoodsName unchanged.
                ss.setSpan(new LeadingMarginSpan.Standard(DensityUtil.dp2px(23), 0),
                        0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(ss);
            }
            // Treats the end time as seconds and scales it to milliseconds. The 1000L literal
            // makes the product a long, so a large int value cannot overflow.
            long goodsLimitTime = goodsInfo.getGoods_end_time() * 1000L;
            String date = DateFormatter.getMonth(goodsLimitTime) +"月"+ DateFormatter.getDay(goodsLimitTime) +"日前有效";
            tvLimitDate.setText(date);
        }
    }

    public void setTipAndQrVisible(boolean isVisible) {
        tv_tip1.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }


    public void showQrCode(String content, boolean isVisible){
        // Empty or null content shows the QR view whatever isVisible says and keeps its current
        // image. Otherwise visibility follows isVisible, and a fresh QrBitmapMaker bitmap replaces
        // the image.
        if (TextUtils.isEmpty(content)){
            imgQrShare.setVisibility(View.VISIBLE);
        }else {
            imgQrShare.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
            Bitmap qrBitmap = QrBitmapMaker.createQrCode(content);
            imgQrShare.setImageBitmap(qrBitmap);
        }
    }

    public void showQrError() {
        // Swaps in the error drawable without touching visibility.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }
}
