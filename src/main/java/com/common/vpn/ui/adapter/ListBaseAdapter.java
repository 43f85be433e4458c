/*
 * Base RecyclerView adapter that keeps rows in its own items list and leaves only the row layout
 * and binding to subclasses. onCreateViewHolder inflates getItemLayoutId() into a BaseViewHolder.
 * Both onBindViewHolder forms end in bindItem, except that an update carrying payloads goes to
 * onBindItemWithPayloads instead. replaceAll, appendItems and clearItems change the list and send
 * the matching change notice so the view redraws.
 */
package com.common.vpn.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.vpn.ui.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView适配器基类
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter {
    public ListBaseAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * Created before the constructor body runs. getItems returns this same list, so any edit made
     * through it needs a notify call from the caller.
     */
    protected List<T> items = new ArrayList<T>();
    /**
     * Current context
     */
    protected Context context;

    private LayoutInflater inflater;

    /**
     * 设置item布局资源id
     * @return　布局id
     */
    public abstract int getItemLayoutId();

    /**
     * 创建ViewHolder
     * @param parent    父控件
     * @param viewType　item类型
     * @return          ViewHolder
     */
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType){
        // Passing parent with attachToRoot false applies the parent's layout params without
        // attaching the view; RecyclerView attaches it itself.
        View itemView = inflater.inflate(getItemLayoutId(), parent, false);

        return new BaseViewHolder(itemView);
    }

    /**
     * item改变刷新调用的绑定
     * @param holder    BaseViewHolder
     * @param position  item position
     */
    public abstract void bindItem(BaseViewHolder holder ,  int position) ;

    /**
     * adapter关联时只有position + ViewHolder时调用的方法
     * @param holder    BaseViewHolder
     * @param position  item position
     */
    public void onBindItem(BaseViewHolder holder ,  int position) {
        bindItem(holder, position);
    }

    /**
     * adapter关联时添加payloads时调用的方法
     * payloads来自notifyItemChanged(@IntRange(from = 0) int position, Object payload)
     * @param holder    BaseViewHolder
     * @param position  item position
     * @param payloads  payloads  顾名思义就是有效负载
     */
    public void onBindItemWithPayloads(BaseViewHolder holder ,  int position, List<Object> payloads){

    }

    /**
     * 调用onBindItem 或者 onBindItemWithPayloads
     * 当payloads为空时调用onBindItem
     * @param holder    BaseViewHolder
     * @param position  item position
     * @param payloads  payloads  顾名思义就是有效负载
     */
    public void dispatchBind(BaseViewHolder holder ,  int position, List<Object> payloads) {
        // With payloads, only onBindItemWithPayloads runs, and its default body does nothing. A
        // subclass that posts payloads must therefore override it, or those rows are not updated.
        if (payloads.isEmpty()) {
            onBindItem(holder, position);
        }else {
            onBindItemWithPayloads(holder, position, payloads);
        }
    }

    public void replaceAll(Collection<T> items){
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public void appendItems(Collection<T> items){
        // The old size is the first inserted index: with 3 items and 2 appended, rows 3 and 4 are
        // announced. addAll returns false for an empty collection, so no notice is sent in that
        // case.
        int changePosition = this.items.size();
        if (this.items.addAll(items)) {
            notifyItemRangeInserted(changePosition, items.size());
        }
    }

    public void clearItems(){
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItem((BaseViewHolder)holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        dispatchBind((BaseViewHolder)holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }
}
