/*
 * Starts the share poster screen with a goods bean parsed by Gson, four picture URLs on the API
 * server, a template number, a URL for the QR code and a show flag. It checks the poster for
 * templates 1, 3 and 4. Template 1 loads one picture and templates 3 and 4 load that many. The QR
 * bitmap is decoded with ZXing to prove it encodes the given URL. text() asserts the view is shown
 * before reading it, so each text check is also a visibility check.
 */
package com.taldalor.shoppingguide.page.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app388764.R;
import com.dtk.lib_base.IntentKeys;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.taldalor.shoppingguide.ApiServerRule;
import com.taldalor.shoppingguide.page.detail.bean.GoodsShareBean;
import com.taldalor.shoppingguide.util.display.DensityUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsShareActivityTest {

    private static final String URL = "https://example.com/share?id=42";
    /**
     * Gson's fromJson parses leniently, so the unquoted names and single-quoted values are
     * accepted. This bean has a coupon (quan_price 30) and is_tmall 1.
     */
    private static final String TMALL_COUPON = "{quan_price:'30', original_price:'89.90', price:'59.9',"
            + " goods_price_text:'券后', goods_price_type:'到手价', is_tmall:1, title:'纯棉短袖T恤',"
            + " goods_end_time:1773576000}"; // 2026-03-15 12:00 UTC
    /**
     * No coupon: quan_price is 0 and original_price equals price. is_tmall 0 selects the other
     * channel tag.
     */
    private static final String TAOBAO_PLAIN = "{quan_price:'0', original_price:'59.9', price:'59.9',"
            + " goods_price_text:'券后', goods_price_type:'到手价', is_tmall:0, title:'抽纸', goods_end_time:1773576000}";
    private static final int[] TEMPLATES = {1, 3, 4};
    /**
     * Poster picture ids in order. The first test waits only on the first count of them for each
     * template.
     */
    private static final int[] PICS = {R.id.poster_pic_1, R.id.poster_pic_2, R.id.poster_pic_3, R.id.poster_pic_4};

    @Rule
    public ApiServerRule api = new ApiServerRule();

    private Activity share(int template, String bean, String url, boolean show) {
        ArrayList<String> pics = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            // pics/goods_1.png through pics/goods_4.png under the server's base URL.
            pics.add(System.getProperty("api.base.url") + "pics/goods_" + i + ".png");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsShareActivity.class)
                .putExtra(IntentKeys.EXTRA_BEAN, new Gson().fromJson(bean, GoodsShareBean.class))
                .putStringArrayListExtra("pics", pics)
                .putExtra("template", template)
                .putExtra("url", url)
                .putExtra("show", show);
        return Robolectric.buildActivity(GoodsShareActivity.class, intent).setup().get();
    }

    private static int tag(Activity activity) {
        // The channel tag is compared by the resource id its drawable was created from, not by its
        // pixels.
        return shadowOf(((ImageView) activity.findViewById(R.id.img_goods_channel)).getDrawable()).getCreatedFromResId();
    }

    private static View view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The text of a view that is shown. */
    private static String text(Activity activity, int id) {
        assertTrue(view(activity, id).isShown());
        return ((TextView) view(activity, id)).getText().toString();
    }

    @Test
    public void eachTemplateShowsTheGoodsTheServedPicturesAndTheQrCode() throws Exception {
        for (int template : TEMPLATES) {
            Activity activity = share(template, TMALL_COUPON, URL, true);
            // Template 1 → 1 picture, 3 → 3 pictures, 4 → 4 pictures.
            int count = template == 1 ? 1 : template;
            ApiServerRule.await(() -> Arrays.stream(PICS).limit(count)
                    .allMatch(id -> ((ImageView) view(activity, id)).getDrawable() != null));

            // The prefix is goods_price_text followed by "¥". original_price '89.90' shows without
            // its trailing zero. The coupon text comes from quan_price, and the last line is
            // derived from goods_end_time.
            assertEquals(Arrays.asList("券后¥", "59.9", "¥89.9", "30元券", "纯棉短袖T恤", "3月15日前有效"),
                    Arrays.asList(text(activity, R.id.tv_price_pre), text(activity, R.id.tv_price),
                            text(activity, R.id.tv_price_origin), text(activity, R.id.tv_coupon),
                            text(activity, R.id.tv_goods_name), text(activity, R.id.tv_limit_date)));
            TextView origin = (TextView) view(activity, R.id.tv_price_origin);
            // The original price is struck through.
            assertTrue((origin.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
            assertEquals(R.drawable.view_ic_tmall_tag_long, tag(activity));
            Spanned title = (Spanned) ((TextView) view(activity, R.id.tv_goods_name)).getText();
            // The title carries a LeadingMarginSpan that indents only the first line, by 23 dp,
            // and leaves the other lines at 0.
            LeadingMarginSpan indent = title.getSpans(0, title.length(), LeadingMarginSpan.class)[0];
            assertEquals(DensityUtil.dp2px(23), indent.getLeadingMargin(true));
            assertEquals(0, indent.getLeadingMargin(false));

            Bitmap qr = ((BitmapDrawable) ((ImageView) view(activity, R.id.img_qr_share)).getDrawable()).getBitmap();
            int[] pixels = new int[qr.getWidth() * qr.getHeight()];
            // getPixels fills ARGB ints row by row with a stride of the width, which is the layout
            // RGBLuminanceSource reads.
            qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
            assertEquals(URL, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
        }
    }

    @Test
    public void withoutCouponTheCouponIsHiddenAndThePriceShowsItsType() {
        for (int template : TEMPLATES) {
            Activity activity = share(template, TAOBAO_PLAIN, URL, true);
            // Without a coupon the coupon block keeps its space (INVISIBLE) while the original
            // price takes none (GONE).
            assertEquals(View.INVISIBLE, view(activity, R.id.layout_coupon).getVisibility());
            assertEquals(View.GONE, view(activity, R.id.tv_price_origin).getVisibility());
            // Here the prefix uses goods_price_type instead of goods_price_text.
            assertEquals("到手价¥", text(activity, R.id.tv_price_pre));
            assertEquals("59.9", text(activity, R.id.tv_price));
            assertEquals(R.drawable.view_ic_taobao_tag_long, tag(activity));
        }
    }

    @Test
    public void qrIsHiddenWithShowFalseAndAnErrorImageWithoutUrlOrForOneTooLong() {
        for (int template : TEMPLATES) {
            Activity hidden = share(template, TMALL_COUPON, URL, false);
            // With show=false both the tip and the QR image are INVISIBLE, so the layout does not
            // shift.
            assertEquals(View.INVISIBLE, view(hidden, R.id.tv_tip1).getVisibility());
            assertEquals(View.INVISIBLE, view(hidden, R.id.img_qr_share).getVisibility());

            // An empty URL, and one padded by 3500 characters, which is more than the largest QR
            // code holds in byte mode. Each must show the error image, visible, rather than a
            // blank.
            for (String url : new String[]{"", URL + "?q=" + "x".repeat(3500)}) {
                Activity error = share(template, TMALL_COUPON, url, true);
                ImageView qr = (ImageView) view(error, R.id.img_qr_share);
                assertEquals(View.VISIBLE, qr.getVisibility());
                assertEquals(R.drawable.view_error_qr, shadowOf(qr.getDrawable()).getCreatedFromResId());
            }
        }
    }
}
