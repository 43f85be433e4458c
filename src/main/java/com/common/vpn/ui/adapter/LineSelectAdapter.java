/*
 * Lists GridBean lines as a single-choice list in which the chosen line shows a check icon.
 * selectLine marks beans by name and asks the list to redraw. getView then reads each bean's
 * select flag to show or hide the icon, reusing recycled rows through a LineItemHolder kept in the
 * view tag.
 */
package com.common.vpn.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.vpn.ui.bean.GridBean;
import com.et.vpn.R;

import java.util.List;

public class LineSelectAdapter extends BaseAdapter {
    private List<GridBean> lines;
    private LayoutInflater inflater;

    public LineSelectAdapter(Context context, List<GridBean> lines) {
        this.lines = lines;
        this.inflater = LayoutInflater.from(context);
    }

    public GridBean getLineBean(int position){
        return lines.get(position);
    }

    /**
     * Clears every flag first, then sets it on each bean whose name equals lineName. Duplicate
     * names therefore all end up selected, and a name that matches no bean, or a null lineName,
     * leaves nothing selected.
     */
    public void selectLine(String lineName){
        for (int i = 0; i < lines.size(); i++) {
            lines.get(i).setSelect(false);
        }
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).getLineName().equals(lineName)) {
                lines.get(i).setSelect(true);
            }
        }

        // Redraws the visible rows so getView reflects the new flags.
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return lines.size();
    }

    @Override
    public Object getItem(int position) {
        return getLineBean(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LineItemHolder itemHolder = null;

        if (convertView == null) {
            itemHolder = new LineItemHolder();
            convertView = inflater.inflate(R.layout.layout_setline_list_item, null);

            itemHolder.checkIcon = convertView.findViewById(R.id.setline_img);
            itemHolder.nameText = convertView.findViewById(R.id.setline_txt);

            convertView.setTag(itemHolder);
        } else {
            itemHolder = (LineItemHolder) convertView.getTag();
        }

        itemHolder.nameText.setText(lines.get(position).getLineName());
        if (lines.get(position).isSelect()) {
            itemHolder.checkIcon.setVisibility(View.VISIBLE);
        }else{
            itemHolder.checkIcon.setVisibility(View.GONE);
        }

        return convertView;
    }


    public final class LineItemHolder {
        public ImageView checkIcon;
        public TextView nameText;
    }

}
