/*
 * Binds each PayItemModel to a pay-list row. The day count picks the period and purchase-type
 * labels, and the price and original price are passed to SpanUtils. A tap on the row hands the
 * item to the listener given at construction.
 */
package com.common.vpn.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.vpn.common.util.SpanUtils;
import com.common.vpn.ui.base.BaseViewHolder;
import com.common.vpn.ui.enumeration.PayItemModel;
import com.common.vpn.ui.listener.OnPayItemClickListener;
import com.et.vpn.R;

public class PayAdapter extends ListBaseAdapter<PayItemModel> {
    private OnPayItemClickListener itemClickListener;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_paylist;
    }

    public PayAdapter(Context context, OnPayItemClickListener itemClickListener) {
        super(context);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        final PayItemModel item = items.get(position);
        RelativeLayout rl_all = holder.findView(R.id.item_paylist_rl);
        TextView tv_type = holder.findView(R.id.item_paylist_tv_type);
        TextView tv_time = holder.findView(R.id.item_paylist_tv_time);
        TextView tv_money = holder.findView(R.id.item_paylist_tv_money);
        TextView tv_mymoney = holder.findView(R.id.item_paylist_tv_money2);
        String time = "";
        String type = "";
        // Only 1, 7, 30, 90 and 365 days have labels; any other count leaves both texts empty.
        switch (item.days) {
            case 1:
                time = "一天使用期限";
                type = "按天购买";
                break;

            case 7:
                time = "一周使用期限";
                type = "按周购买";
                break;

            case 30:
                time = "一月使用期限";
                type = "按月购买";
                break;
            case 90:
                time = "3月使用期限";
                type = "按季购买";
                break;
            case 365:
                time = "一年使用期限";
                type = "按年购买";
                break;
        }
        tv_time.setText(time);
        tv_type.setText(type);

        // The same price string appears inside the full text and is also passed alone as the part
        // to style, together with a color and the size 40.
        SpanUtils.setHighlightColorAndSize(tv_money, context, item.price + "元", item.price + "", R.color.item_paylist_norprice, 40);
        // setFlags replaces every paint flag, so anti-aliasing is set again alongside the
        // strike-through on the original price.
        tv_mymoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        SpanUtils.setHighlightColor(tv_mymoney, context, "原价：" + item.originalPrice + "元", item.originalPrice + "", R.color.item_paylist_norprice);

        // A new listener is set on each bind so that a recycled row reports its current item, not
        // the one it first showed.
        rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onPayItemClick(item);
                }
            }
        });

    }
}
