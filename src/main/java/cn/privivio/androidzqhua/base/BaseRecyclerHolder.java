/*
 * Abstract ViewHolder that bounds HOLDER in BaseRecyclerAdapter, whose onCreateViewHolder runs
 * ButterKnife.inject on each instance's itemView.
 */
package cn.privivio.androidzqhua.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 配合{@link BaseRecyclerAdapter}成为其内部ViewHolder的类型约束，
 * 具体使用时所一般会有一个Adapter继承{@link BaseRecyclerAdapter}，而Adapter内部就可有一
 * 个{@link BaseRecyclerHolder}的实现类{@link BaseRecyclerHolder}。
 */
public abstract class BaseRecyclerHolder extends RecyclerView.ViewHolder {
    /**
     * Subclasses must pass the inflated item view through here.
     */
    public BaseRecyclerHolder(View itemView) {
        super(itemView);
    }
}
