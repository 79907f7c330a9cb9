/*
 * Shows a share poster for one product: one large picture, three small ones, price and coupon
 * details, a store tag, the title, an expiry date, and an optional QR code with a tip. newInstance
 * packs the product bean, picture URLs and a show flag into the fragment arguments. initView sizes
 * the pictures, loads them, applies the show flag and fills in the text from those arguments.
 * Callers later use showQrCode, showErrorQr, setPosterVisible or getImgQrShare to change or read
 * the QR image, which needs the views to be bound first.
 */
package com.taldalor.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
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
 * @desc 分享图片的自定义样式片段
 */


public class PosterFourFragment extends BaseMvpFragment {

    /**
     * The view fields are filled by the generated binder before initView runs and are null after
     * unbind.
     */
    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView        tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout    layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView   imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView    tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView        tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout  layoutGoodsInfo;
    @Bind(R.id.img_qr_share)
    AppCompatImageView   imgQrShare;
    @Bind(R.id.tv_tip1)
    AppCompatTextView    tv_tip1;
    @Bind(R.id.layout_colum1)
    LinearLayout    layout_colum1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;

    /**
     * shareBean and picUrls are replaced from the arguments in initView; picUrls may become null
     * if no "pics" entry was stored.
     */
    private GoodsShareBean   shareBean;
    private ArrayList<String> picUrls = new ArrayList<>();



    /**
     * The keys "pics" and "show" written here must match the keys read in initView. The bean goes
     * in as a Serializable, so the stored object has to stay serializable.
     */
    public static PosterFourFragment newInstance(GoodsShareBean shareBean, ArrayList<String> urls, boolean show) {
        final Bundle args = new Bundle();
        PosterFourFragment pageFragment = new PosterFourFragment();
        args.putSerializable(IntentKeys.EXTRA_BEAN, shareBean);
        args.putStringArrayList("pics", urls);
        args.putBoolean("show", show);
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @Override
    protected void initView(View view) {

        // The main picture is made square, with a side of the 260 dp pixel value minus the 20 dp
        // pixel value.
        ViewGroup.LayoutParams layoutParams1 = posterPic1.getLayoutParams();
        layoutParams1.width = DensityUtil.dp2px(260.0)
                - DensityUtil.dp2px(20.0);
        layoutParams1.height = layoutParams1.width;
        posterPic1.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = posterPic2.getLayoutParams();
        // The three small pictures are square too. The 260 dp value is divided by 3 in integers
        // before the 20 dp value is subtracted: if dp2px(260.0) returns 520 and dp2px(20.0)
        // returns 40, the side is 173 - 40 = 133.
        layoutParams2.width = DensityUtil.dp2px(260.0) / 3
                - DensityUtil.dp2px(20.0);
        layoutParams2.height = layoutParams2.width;
        posterPic2.setLayoutParams(layoutParams2);

        ViewGroup.LayoutParams layoutParams3 = posterPic3.getLayoutParams();
        layoutParams3.width = DensityUtil.dp2px(260.0) / 3
                - DensityUtil.dp2px(20.0);
        layoutParams3.height = layoutParams3.width;
        posterPic3.setLayoutParams(layoutParams3);

        ViewGroup.LayoutParams layoutParams4 = posterPic4.getLayoutParams();
        layoutParams4.width = DensityUtil.dp2px(260.0) / 3
                - DensityUtil.dp2px(20.0);
        layoutParams4.height = layoutParams4.width;
        posterPic4.setLayoutParams(layoutParams4);

        // Without arguments the pictures keep the sizes set above but stay empty, and the QR tip
        // and price texts are left as the layout defines them.
        Bundle args = getArguments();
        if (args != null) {
            shareBean = (GoodsShareBean) args.getSerializable(IntentKeys.EXTRA_BEAN);
            picUrls = args.getStringArrayList("pics");
            // At least four URLs are needed, and then only the first four are used, each with a
            // corner radius of 5. With three or fewer, or a null list, no picture is loaded at
            // all.
            if (picUrls != null && picUrls.size() > 3) {
                ImageLoader.getInstance(getActivity().getApplicationContext())
                        .loadRound(picUrls.get(0), posterPic1, 5F);
                ImageLoader.getInstance(getActivity().getApplicationContext())
                        .loadRound(picUrls.get(1), posterPic2, 5F);
                ImageLoader.getInstance(getActivity().getApplicationContext())
                        .loadRound(picUrls.get(2), posterPic3, 5F);
                ImageLoader.getInstance(getActivity().getApplicationContext())
                        .loadRound(picUrls.get(3), posterPic4, 5F);
            }
            // A missing "show" entry counts as false, which hides the tip and QR image while still
            // keeping their space.
            setPosterVisible(args.getBoolean("show", false));
            bindGoodsInfo(shareBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make4;
    }

    @Override
    protected BasePresenter buildPresenter() {
        return new BasePresenter<>();
    }


    /**
     * Text is filled only when the bean is non-null; otherwise every view keeps its layout
     * content.
     */
    private void bindGoodsInfo(GoodsShareBean data) {
        if (null == data) return;
        // A coupon exists only when the coupon amount parses to a positive number, so 0, a
        // negative or an unparsable value all take the no-coupon branch.
        boolean hasCoupon = NumberUtil.toDouble(data.getQuan_price()) > 0;
        if (hasCoupon) {
            layoutCoupon.setVisibility(View.VISIBLE);
            tvPriceOrigin.setVisibility(View.VISIBLE);
            String originPrice = "¥" + NumberUtil.formatPrice(data.getOriginal_price());
            tvPriceOrigin.setText(originPrice);
            tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvPrice.setText(data.getPrice());
            tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", data.getGoods_price_text()));
            tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatPrice(data.getQuan_price())));
        } else {
            // INVISIBLE keeps the coupon block's space in the layout. The original-price view is
            // not touched here, so it keeps whatever visibility the layout gives it.
            layoutCoupon.setVisibility(View.INVISIBLE);
            tvPricePre.setText(data.getGoods_price_type() + "¥");
            tvPrice.setText(data.getPrice());
        }

        // Only an is_tmall value of exactly 1 selects the first tag; any other value selects the
        // second tag image.
        boolean isTmall = data.getIs_tmall() == 1;
        if (isTmall)
            imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
        else
            imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);

        String goodsName = data.getTitle();
        if (!TextUtils.isEmpty(goodsName)) {
            SpannableString ss = new SpannableString(goodsName);
            // LeadingMarginSpan.Standard(first, rest) indents the first line of the title by 23 dp
            // and starts later lines at 0. An empty title leaves the text view unchanged.
            ss.setSpan(new LeadingMarginSpan.Standard(DensityUtil.dp2px(23), 0), 0, ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvGoodsName.setText(ss);
        }
        // The end time is multiplied by 1000 as a long, treating it as seconds and producing
        // milliseconds for DateFormatter. The resulting text reads month 月 day 日前有效.
        long  limit = this.shareBean.getGoods_end_time() * 1000L;
        String date  = DateFormatter.getMonth(limit) + "月" + DateFormatter.getDay(limit) + "日前有效";
        tvLimitDate.setText(date);
    }


    public void showErrorQr() {
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * Both the tip and the QR image switch together, and INVISIBLE rather than GONE keeps the
     * poster layout from shifting.
     */
    public void setPosterVisible(boolean isVisible) {
        tv_tip1.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * With an empty or null URL the image is forced visible whatever the show flag is, and it
     * keeps its current drawable, for example the one set by showErrorQr. Otherwise the show flag
     * sets visibility and a QR bitmap generated from the URL replaces the image.
     */
    public void showQrCode(String url, boolean show) {
        if (TextUtils.isEmpty(url)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            Bitmap bitmap = QrBitmapMaker.createQrCode(url);
            imgQrShare.setImageBitmap(bitmap);
        }
    }

    /**
     * Returns the bound view itself, so it is null before binding and after unbind.
     */
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }
}
