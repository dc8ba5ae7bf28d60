// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which no registry
// serves: written from the calls in this app, with only the members it uses.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that binds each item of a list to a row inflated from one layout, through
 * {@link #convert}. Rows are preceded by one header row when header views were added, and replaced
 * by the empty view while the list is empty and one is set. Positions given to listeners and to
 * getItem are data positions (headers not counted).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int HEADER_VIEW = 0x00000111;
    private static final int EMPTY_VIEW = 0x00000555;
    /**
     * A position past the data, in an adapter that reports more rows than it holds (an endless
     * carousel before its data came): a blank cell, as the library's load-more row is while idle.
     */
    private static final int BLANK_VIEW = 0x00000666;

    private static final int LOAD_MORE_DEFAULT = 0;
    private static final int LOAD_MORE_LOADING = 1;
    private static final int LOAD_MORE_END = 2;

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;

    private LinearLayout mHeaderLayout;
    private FrameLayout mEmptyLayout;
    private RecyclerView mRecyclerView;

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable = false;
    private int mLoadMoreStatus = LOAD_MORE_DEFAULT;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    /** Binds one item to its row. */
    protected abstract void convert(K helper, T item);

    // ---- data ----

    /** The adapter's list itself (not a copy): changes to it show after a notify. */
    @NonNull
    public List<T> getData() {
        return mData;
    }

    /** The item at this data position, or null when the position is outside the data. */
    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /** Replaces the list (kept by reference; null means an empty list) and redraws every row. */
    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        mLoadMoreStatus = LOAD_MORE_DEFAULT;
        notifyDataSetChanged();
    }

    // ---- header and empty views ----

    /** Adds a view below the headers already added; all headers share the first row. */
    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    /** 1 while header views are present, else 0. */
    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** Sets the view shown as the only row while the list is empty, replacing the previous one. */
    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    lp != null ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT,
                    lp != null ? lp.height : ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    private boolean isEmptyViewShown() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    // ---- listeners ----

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    /** Gets the clicks of the child views a row registered with BaseViewHolder.addOnClickListener. */
    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    @Nullable
    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    // ---- load more ----

    /**
     * Turns load more on: when the last data row is bound, the listener is called once (posted),
     * and not again until loadMoreComplete.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        mRecyclerView = recyclerView;
        mLoadMoreEnable = true;
        mLoadMoreStatus = LOAD_MORE_DEFAULT;
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
    }

    /** True from the listener's call until loadMoreComplete or loadMoreEnd. */
    public boolean isLoading() {
        return mLoadMoreStatus == LOAD_MORE_LOADING;
    }

    /** The page has arrived: the next binding of the last row asks for the next one. */
    public void loadMoreComplete() {
        mLoadMoreStatus = LOAD_MORE_DEFAULT;
    }

    /** The page failed: the next binding of the last row asks for it again. */
    public void loadMoreFail() {
        mLoadMoreStatus = LOAD_MORE_DEFAULT;
    }

    /** No more pages: the listener is not called again until loadMoreComplete or setNewData. */
    public void loadMoreEnd() {
        mLoadMoreStatus = LOAD_MORE_END;
    }

    private void autoLoadMore(int dataPosition) {
        if (!mLoadMoreEnable || mRequestLoadMoreListener == null || mLoadMoreStatus != LOAD_MORE_DEFAULT) {
            return;
        }
        if (dataPosition != mData.size() - 1) {
            return;
        }
        mLoadMoreStatus = LOAD_MORE_LOADING;
        final RequestLoadMoreListener listener = mRequestLoadMoreListener;
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoadMoreRequested();
            }
        });
    }

    // ---- RecyclerView ----

    /** Sets this adapter on the RecyclerView and remembers it. */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
    }

    @Override
    public int getItemCount() {
        if (isEmptyViewShown()) {
            return 1;
        }
        return getHeaderLayoutCount() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyViewShown()) {
            return EMPTY_VIEW;
        }
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        if (position - headers >= mData.size()) {
            return BLANK_VIEW;
        }
        return getDefItemViewType(position - headers);
    }

    /** The view type of the item at this data position; 0 unless a subclass has several. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        K holder;
        if (viewType == HEADER_VIEW) {
            holder = createBaseViewHolder(detach(mHeaderLayout));
        } else if (viewType == EMPTY_VIEW) {
            holder = createBaseViewHolder(detach(mEmptyLayout));
        } else if (viewType == BLANK_VIEW) {
            holder = createBaseViewHolder(new View(parent.getContext()));
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
        }
        holder.setAdapter(this);
        return holder;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /** Makes the holder of a data row of this view type. */
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(getItemView(mLayoutResId, parent));
    }

    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_VIEW || viewType == EMPTY_VIEW || viewType == BLANK_VIEW) {
            return;
        }
        int dataPosition = position - getHeaderLayoutCount();
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v,
                                holder.getLayoutPosition() - getHeaderLayoutCount());
                    }
                }
            });
        }
        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return mOnItemLongClickListener != null
                            && mOnItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v,
                            holder.getLayoutPosition() - getHeaderLayoutCount());
                }
            });
        }
        convert(holder, getItem(dataPosition));
        autoLoadMore(dataPosition);
    }

    // ---- listener interfaces ----

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
