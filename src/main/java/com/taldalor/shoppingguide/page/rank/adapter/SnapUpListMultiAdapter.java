/*
 * Binds the snap-up ranking rows and asks for a reload once the current session ends. setNewData
 * stores the rows, cancels any pending reload and posts it again for each type-1 row whose
 * deadline is still ahead. The posted runnable calls the listener from setOnReloadListener, if one
 * is set. getDefItemViewType and getItemLayoutId pick a layout from the row type. convert fills
 * the layout through showGoods, which writes rank, title and price into one goods view.
 */
package com.taldalor.shoppingguide.page.rank.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app388764.R;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.taldalor.shoppingguide.model.SnapUpListMultiItemPhp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 疯抢榜列表：类型1一行显示前三名和本场截止时间，类型2一行一个商品。本场截止时通知重新加载（每次收到数据时安排一次）。
 */
public class SnapUpListMultiAdapter extends BaseQuickAdapter<SnapUpListMultiItemPhp, BaseViewHolder> {

    /**
     * Containers of the top three goods, in rank order; index i shows rank i + 1.
     */
    private static final int[] RANK_TOP_BASES = {R.id.relative_rank_1_base, R.id.relative_rank_2_base,
            R.id.relative_rank_3_base};
    private OnReloadListener onReloadListener;
    /**
     * Posts to the main looper, so the reload runs on the UI thread. Keeping one runnable instance
     * lets removeCallbacks cancel it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable reload = () -> {
        if (onReloadListener != null) {
            onReloadListener.onReload();
        }
    };

    public interface OnReloadListener {
        void onReload();
    }

    /**
     * 行的内容不随分类页变化，pageId不用。
     */
    public SnapUpListMultiAdapter(List<SnapUpListMultiItemPhp> data, int pageId) {
        super(data);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        onReloadListener = listener;
    }

    /**
     * 按服务器时间算本场剩余的秒数，从收到数据时起计时，到时重新加载；之前安排的重新加载取消。
     */
    @Override
    public void setNewData(List<SnapUpListMultiItemPhp> data) {
        super.setNewData(data);
        // Cancels the reload scheduled for the previous data, so only the new deadlines count.
        handler.removeCallbacks(reload);
        for (SnapUpListMultiItemPhp item : getData()) {
            if (item.getItemType() == 1) {
                // Both values are seconds, which is why the delay is multiplied by 1000. For
                // example, deadline 1000 and server time 940 give 60 s, so the reload fires 60 000
                // ms after the data arrives. A deadline that has already passed schedules nothing.
                long left = item.getRankTopSnap().getDeadline() - item.getRankTopSnap().getServer_time();
                if (left > 0) {
                    handler.postDelayed(reload, left * 1000);
                }
            }
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return viewType == 1 ? R.layout.item_snap_up_rank_top : R.layout.item_snap_up_goods;
    }

    @Override
    protected void convert(BaseViewHolder helper, SnapUpListMultiItemPhp item) {
        if (item.getItemType() == 1) {
            SnapUpListItemEntityPhp top = item.getRankTopSnap();
            List<NormGoodsBean> goods = top.getData();
            for (int i = 0; i < RANK_TOP_BASES.length; i++) {
                // Empty slots become INVISIBLE rather than GONE, so they keep their space and the
                // other slots stay in place. With two goods, only the third slot is hidden.
                helper.getView(RANK_TOP_BASES[i]).setVisibility(i < goods.size() ? View.VISIBLE : View.INVISIBLE);
                if (i < goods.size()) {
                    showGoods(helper.getView(RANK_TOP_BASES[i]), i + 1, goods.get(i));
                    helper.addOnClickListener(RANK_TOP_BASES[i]);
                }
            }
            // The deadline in seconds becomes milliseconds for Date and is shown as a 24-hour hour
            // and minute.
            helper.setText(R.id.tv_snap_up_deadline, new SimpleDateFormat("HH:mm", Locale.CHINA)
                    .format(new Date(top.getDeadline() * 1000)) + " 本场结束");
        } else {
            // 第0行是前三名，所以第p行是第p+3名
            showGoods(helper.getView(R.id.linear_snap_up_item_base), getData().indexOf(item) + 3,
                    item.getRankListSnap());
            helper.addOnClickListener(R.id.linear_snap_up_item_base);
        }
    }

    private void showGoods(View base, int rank, NormGoodsBean goods) {
        ((TextView) base.findViewById(R.id.tv_snap_up_rank)).setText(String.valueOf(rank));
        ((TextView) base.findViewById(R.id.tv_snap_up_title)).setText(goods.getTitle());
        ((TextView) base.findViewById(R.id.tv_snap_up_price)).setText("¥" + goods.getPrice());
    }
}
