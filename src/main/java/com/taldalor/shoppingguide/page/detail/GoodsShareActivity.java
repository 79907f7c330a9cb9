/*
 * Shows a promotional poster for a goods item. onCreate reads the bean, the picture list, the
 * "show" flag and the template number from the intent, then places the matching poster fragment in
 * the content root. onPostCreate draws the QR code of the "url" extra on that fragment and swaps
 * in an error image when no bitmap was drawn.
 */
package com.taldalor.shoppingguide.page.detail;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.dtk.lib_base.IntentKeys;
import com.taldalor.shoppingguide.page.detail.bean.GoodsShareBean;
import com.taldalor.shoppingguide.page.detail.fragment.PosterFourFragment;
import com.taldalor.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.taldalor.shoppingguide.page.detail.fragment.PosterThreeFragment;

import java.util.ArrayList;

/**
 * 商品推广海报：按模板（"template"：1、3、4）显示商品（IntentKeys.EXTRA_BEAN）和图片（"pics"）的海报，
 * 并画出分享链接（"url"）的二维码；"show"为false时不显示二维码和提示。
 */
public class GoodsShareActivity extends AppCompatActivity {

    private Fragment poster;
    private boolean show;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoodsShareBean bean = (GoodsShareBean) getIntent().getSerializableExtra(IntentKeys.EXTRA_BEAN);
        ArrayList<String> pics = getIntent().getStringArrayListExtra("pics");
        // Defaults to true, so the QR code is shown unless the caller sends false.
        show = getIntent().getBooleanExtra("show", true);
        // Template 3 and template 4 each pick their own poster; any other value, such as 2 or a
        // missing extra (defaulting to 1), falls back to template one.
        int template = getIntent().getIntExtra("template", 1);
        poster = template == 3 ? PosterThreeFragment.newInstance(bean, pics, show)
                : template == 4 ? PosterFourFragment.newInstance(bean, pics, show)
                : PosterOneFragment.newInstance(bean, pics, show);
        // 0xFFE0E0E0 is an opaque light grey drawn behind the poster.
        findViewById(android.R.id.content).setBackgroundColor(0xFFE0E0E0);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, poster).commit();
    }

    /**
     * 海报的视图已建好：画出二维码；画不出（链接为空或过长）时显示错误图。
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // The fragment's view must exist before its QR image is touched. Pending fragment
        // transactions run during onStart, which comes before onPostCreate, so the transaction
        // committed in onCreate has run by now.
        super.onPostCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        // The branches test the same template choices made in onCreate, so the final cast to
        // PosterOneFragment matches the default case.
        if (poster instanceof PosterFourFragment) {
            PosterFourFragment four = (PosterFourFragment) poster;
            four.showQrCode(url, show);
            if (hasNoQr(four.getImgQrShare())) four.showErrorQr();
        } else if (poster instanceof PosterThreeFragment) {
            PosterThreeFragment three = (PosterThreeFragment) poster;
            three.showQrCode(url, show);
            if (hasNoQr(three.getImgQrShare())) three.showQrError();
        } else {
            PosterOneFragment one = (PosterOneFragment) poster;
            one.showQrCode(url, show);
            if (hasNoQr(one.getImgQrShare())) one.showQrError();
        }
    }

    /**
     * 没有画出二维码：没有图片，或者图片是画不出时设进去的空位图。
     */
    private static boolean hasNoQr(ImageView qr) {
        // A missing drawable, a drawable that is not a bitmap, or a bitmap drawable whose bitmap
        // is null all count as no QR code.
        return !(qr.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) qr.getDrawable()).getBitmap() == null;
    }
}
