/*
 * initData opens the "login_info" store and asks LikeTagPresenter for the categories, and
 * showTagList refills the list behind a three-column grid. The adapter reports how many tags are
 * selected, which turns the OK button on or off. OK sends the selected ids together with the saved
 * token, and the activity finishes when setLikeTagSuc arrives. getDataErr does nothing, so after a
 * failed save the user stays on this screen.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.CategoryBean;
import com.welsafen.android.Rainbow_novel.presenter.LikeTagPresenter;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.view.adapter.LikeTagAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.ILikeTagView;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页:选择喜欢的分类
 * Second guide step, opened by SelectGenderFragment after a gender was chosen or skipped. The
 * chosen category ids are saved for the user; skip or a successful save closes the guide.
 */
public class SelectLikeTagFragment extends MySupportFragment implements ILikeTagView {

    /**
     * The {type} path value of /userCategory/categories/{type}: the tags are saved from the guide.
     */
    private static final int LIKE_TAG_FROM_GUIDE = 1;

    /**
     * Package-private view fields, assigned in initView.
     */
    RecyclerView rv_like_tag;
    Button btn_like_tag_ok;

    private LikeTagAdapter likeTagAdapter;
    /**
     * Shared with the adapter and refilled in place by showTagList.
     */
    private List<CategoryBean.DataBean> mList = new ArrayList<>();
    /**
     * Opened in initData; saveLikeTags reads the token from it.
     */
    private SPUtils spUtils;

    @Override
    protected int getLayout() {
        return R.layout.fragment_select_like_tag;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createLikeTagPresenter();
    }

    protected LikeTagPresenter createLikeTagPresenter() {
        return new LikeTagPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        rv_like_tag = view.findViewById(R.id.rv_like_tag);
        btn_like_tag_ok = view.findViewById(R.id.btn_like_tag_ok);
        rv_like_tag.setLayoutManager(new GridLayoutManager(getContext(), 3));
        likeTagAdapter = new LikeTagAdapter(R.layout.item_like_tag, mList);
        rv_like_tag.setAdapter(likeTagAdapter);
        // Nothing to save until at least one tag is picked.
        btn_like_tag_ok.setEnabled(false);
        likeTagAdapter.setOnSelectChangeListener(selectCount -> btn_like_tag_ok.setEnabled(selectCount > 0));
        btn_like_tag_ok.setOnClickListener(v -> saveLikeTags());
        // Skip saves nothing.
        view.findViewById(R.id.tv_skip).setOnClickListener(v -> getActivity().finish());
    }

    @Override
    protected void initData() {
        spUtils = SPUtils.getInstance(getContext(), "login_info");
        ((LikeTagPresenter) presenter).getCategories();
    }

    private void saveLikeTags() {
        List<Integer> ids = likeTagAdapter.getSelectIds();
        // The button is disabled at zero selections, and this check also keeps an empty id string
        // from being sent.
        if (ids.isEmpty()) {
            return;
        }
        // Sent as one comma-separated string, e.g. "3,7,12".
        ((LikeTagPresenter) presenter).setUserLikeTag(TextUtils.join(",", ids), LIKE_TAG_FROM_GUIDE,
                spUtils.getString("cache:token"));
    }

    @Override
    public void showTagList(CategoryBean bean) {
        // Cleared first, so a reload replaces the tags instead of appending; a null data list
        // leaves the grid empty.
        mList.clear();
        if (bean.getData() != null) {
            mList.addAll(bean.getData());
        }
        likeTagAdapter.notifyDataSetChanged();
    }

    @Override
    public void setLikeTagSuc(BaseBean bean) {
        // The bean is not inspected; reaching this callback counts as success.
        getActivity().finish();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    @Override
    public void getDataErr(String msg, Object data) {

    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }
}
