/*
 * ViewHolder that caches looked-up child views by id, so repeated binds of a recycled row avoid
 * searching the view tree again. The chainable setters all get their view through findView and
 * return the holder.
 */
package com.common.vpn.ui.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.common.vpn.ui.adapter.GridViewAdapter;

public class BaseViewHolder extends RecyclerView.ViewHolder {//用来模仿平常的 ListView 也支持 setText 之类的操作，使用了 SparseArray 做一下 view 的缓存，以免多次 find 造成的资源损耗。
    private final SparseArray<View> viewCache = new SparseArray<>();
    private View itemView;
    public BaseViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }
    public View getItemView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        // A missing id stores null, so it is searched again on every call. Because of the
        // unchecked cast, a wrong target type fails with ClassCastException at the caller.
        View view = viewCache.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setOnClick(int viewId, View.OnClickListener onClickListener) {
        findView(viewId).setOnClickListener(onClickListener);
        return this;
    }
    /**
     * Each setter casts to the widget type it needs, so the id must name a widget of that type.
     */
    public  BaseViewHolder setOnItemClick(int viewId, AdapterView.OnItemClickListener onItemClickListener) {
        ((AdapterView<?>) findView(viewId)).setOnItemClickListener(onItemClickListener);
        return this;
    }
    public BaseViewHolder setAdapter(int viewId, GridViewAdapter gridViewAdapter) {

        ((GridView) findView(viewId)).setAdapter(gridViewAdapter);
        return this;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        ((TextView) findView(viewId)).setText(text);
        return this;
    }
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        View view = findView(viewId);
        // GONE, not INVISIBLE, so a hidden view frees its space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

}
