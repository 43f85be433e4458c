/*
 * Shows a list of GridBean objects as grid cells, each showing the bean's line name. getView
 * inflates a cell only when no recycled view is offered and keeps its ItemViewHolder in the view's
 * tag. On reuse it reads the holder back from the tag, so the cell's views are not looked up
 * again.
 */
package com.common.vpn.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.vpn.ui.bean.GridBean;
import com.et.vpn.R;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    private Context context;
    private List<GridBean> lines;
    private LayoutInflater inflater;

    public GridViewAdapter(Context context, List<GridBean> lines) {
        this.context = context;
        this.lines = lines;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list is held by reference, so changes the caller makes to it show up once the grid
        // is refreshed.
        return lines.size();
    }

    @Override
    public Object getItem(int position) {
        return lines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemViewHolder holder = null;

        // A null convertView means there is no recycled cell; otherwise the tag set below already
        // holds this cell's holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.route_choice_gv_item, null);
            holder = new ItemViewHolder(convertView);
            holder.ll_all = convertView.findViewById(R.id.route_gv_ll_all);
            holder.tv_city = convertView.findViewById(R.id.route_gv_tv_city);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        holder.tv_city.setText(lines.get(position).getLineName());

        return convertView;
     }


    /**
     * Both fields are filled twice: once by ButterKnife in the constructor, then again by
     * findViewById in getView.
     */
    static class ItemViewHolder {
        @Bind(R.id.route_gv_ll_all)
        LinearLayout ll_all;
        @Bind(R.id.route_gv_tv_city)
        TextView tv_city;

        public ItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }




}
