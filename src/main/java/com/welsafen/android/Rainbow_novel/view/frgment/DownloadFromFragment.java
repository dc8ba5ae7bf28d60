/*
 * Shows a fixed list of three source entries and lets the user pick one before moving on to
 * MainActivity. Tapping an entry marks it as the only checked row. Unless its check value is 15,
 * the tap also writes its cache string and check value to the default preferences. Every tap then
 * goes through startToMain, which launches MainActivity and finishes each activity tracked by
 * AppManager. The skip view takes the same path without saving anything, and the back view only
 * closes the host activity. A RecommendNovelPresenter is created, but every IRecommendNovelView
 * callback here has an empty body.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.UIUtil;
import com.selvenor.widget.LinearItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.AppManager;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.GuideFromTagBean;
import com.welsafen.android.Rainbow_novel.bean.RecommendNovelsBean;
import com.welsafen.android.Rainbow_novel.presenter.RecommendNovelPresenter;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.view.MainActivity;
import com.welsafen.android.Rainbow_novel.view.iview.IRecommendNovelView;

import java.util.ArrayList;
import java.util.List;

public class DownloadFromFragment extends MySupportFragment implements IRecommendNovelView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.rv_tag_recommend)
    RecyclerView rvTagRecommend;
    @BindView(R.id.cl_guide_recommend)
    ConstraintLayout clGuideRecommend;
    /**
     * Kept so the click listener can look up the tapped item and move the check mark. It is
     * assigned in initView and is null before that runs.
     */
    TagListAdapter tagAdapter;

    @Override
    protected MvpPresenter createPresenter() {
        // Delegates to createRecommendPresenter, so a subclass can override that one method to
        // supply its own RecommendNovelPresenter.
        return createRecommendPresenter();
    }

    @Override
    protected void initView(View view) {
        rvTagRecommend.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The 13 dp spacing value is converted to pixels for the current screen density before it
        // is handed to the decoration.
        rvTagRecommend.addItemDecoration(new LinearItemDecoration(0, UIUtil.dp2px(getActivity(), 13.0F)));
        List<GuideFromTagBean> list = new ArrayList<>();
        // Each entry carries a title, an icon, a numeric check value (13, 14 or 15) and a cache
        // string. The check value decides whether a tap saves anything, and both values are what
        // get stored.
        list.add(new GuideFromTagBean("Google ", R.mipmap.y_g, 13, "google"));
        list.add(new GuideFromTagBean("Facebook ", R.mipmap.ic_fc, 14, "facebook"));
        list.add(new GuideFromTagBean("Other", R.mipmap.ic_other, 15, "other"));
        tagAdapter = new TagListAdapter(list);
        rvTagRecommend.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener((adapter, view1, position) -> {
            GuideFromTagBean temp = tagAdapter.getItem(position);
            // BaseQuickAdapter.getItem returns null for a position outside the list, so a stale
            // click is ignored instead of throwing.
            if (temp == null) return;
            tagAdapter.check(position);
            // "Other" (15) stores no source
            if (temp.checkVal != 15) {
                // The two values go under separate keys. For example, tapping the first entry
                // stores its cache string under the deep link key and 13 under the select-from
                // key.
                SPUtils.getInstance(MyApplication.getContext())
                        .put("cache:deep_link_type", temp.cacheVal);
                SPUtils.getInstance(MyApplication.getContext())
                        .put("cache:guide_select_from", temp.checkVal);
            }
            // Navigation happens for every entry, including 15, so choosing that entry leaves any
            // previously stored values as they were.
            startToMain();
        });
    }

    protected RecommendNovelPresenter createRecommendPresenter() {
        return new RecommendNovelPresenter();
    }

    private void startToMain() {
        // The launch is issued before finishAllActivity runs, while this fragment still has a live
        // host activity to start from.
        startIntent(MainActivity.class);
        AppManager.getAppManager().finishAllActivity();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_download_from;
    }




    @Override
    public void showRecommendBooks(RecommendNovelsBean recommendNovelsBean) {

    }

    @Override
    public void getDataErr(String message, Object call) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }


    @OnClick({R.id.iv_back, R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back only closes the host activity. It saves no choice and does not open
                // MainActivity.
                getActivity().finish();
                break;
            case R.id.tv_skip:
                // Skip reaches the main screen without writing any preference.
                startToMain();
                break;
        }
    }

    /**
     * A single-select list adapter. Each bean's isChecked flag is the selection state: check
     * writes it and bindTagItem reads it.
     */
    public class TagListAdapter extends BaseQuickAdapter<GuideFromTagBean, BaseViewHolder> {

        public TagListAdapter(List<GuideFromTagBean> data) {
            super(R.layout.item_guide_select_from_list, data);
        }

        /**
         * 选中
         *
         * @param postopn
         **/
        public void check(int postopn) {
            // Sets isChecked to true only at the matching index and false everywhere else, so at
            // most one row is selected. For position 1 in a list of three, the flags become false,
            // true, false. An index outside the list clears every row.
            for (int i = 0; i < mData.size(); i++) {
                mData.get(i).isChecked = i == postopn;
            }
            // The whole list is refreshed because the row that was checked before could be at any
            // position.
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, GuideFromTagBean item) {
            bindTagItem(helper, item);
        }

        protected void bindTagItem(BaseViewHolder helper, GuideFromTagBean item) {

            helper.setImageResource(R.id.iv_book_img, item.image);
            helper.setText(R.id.tv_book_name, item.title);
            ImageView imageView = helper.getView(R.id.iv_select);
            // Rows are recycled, so the selected state must be set on every bind, for false as
            // well as true. Otherwise a reused row would keep an old check mark.
            imageView.setSelected(item.isChecked);
        }


    }
}
