/*
 * Shows one book ranking list in a vertical RecyclerView. getInstance stores the ranking type in
 * the fragment arguments. initData reads that type and the time type saved under "key" in the
 * "ranking_time" preferences, then asks RankingPresenter for the list. refreshData repeats the
 * request with a time type passed in by the caller. The presenter answers through getRankingList,
 * which fills the adapter.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.RankingListBean;
import com.welsafen.android.Rainbow_novel.bean.RankingTypesBean;
import com.welsafen.android.Rainbow_novel.presenter.RankingPresenter;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.RankingListAdapter;
import com.welsafen.android.Rainbow_novel.view.iview.IRankingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankingListFragment extends MySupportFragment implements IRankingView {
  /**
   * These keys name the argument in the Bundle and are also used as the request parameter names.
   */
  private static final String RANKING_TYPE = "rankingType";
  private static final String RANKING_TIME_TYPE = "rankingTimeType";
  @BindView(R.id.rv_list)
  RecyclerView recyclerView;
  private RankingListAdapter mRankingListAdapter;
  private SPUtils spUtils;
  private String mRankingType;

  @Override
  protected MvpPresenter createPresenter() {
    return createRankingPresenter();
  }

  @Override
  protected int getLayout() {
    return R.layout.fragment_ranking_list;
  }

  public static RankingListFragment getInstance(String rankingType) {
    RankingListFragment fragment = new RankingListFragment();
    Bundle args = new Bundle();
    args.putString(RANKING_TYPE, rankingType);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void initView(View v) {
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    mRankingListAdapter = new RankingListAdapter();
    recyclerView.setAdapter(mRankingListAdapter);

  }

  /**
   * mRankingType is only set in initData, so it stays null here if the fragment had no arguments.
   * Both this method and initData use the adapter that initView creates.
   */
  public void refreshData(String rankingTimeType) {
    //刷新数据
    Map<String, Object> params = new HashMap<>();
    params.put(RANKING_TYPE, mRankingType);
    params.put(RANKING_TIME_TYPE, rankingTimeType);
    ((RankingPresenter) presenter).getRankingList(params);
    mRankingListAdapter.setRankingType(mRankingType);
  }

  @Override
  protected void initData() {

    spUtils = SPUtils.getInstance(getContext(), "ranking_time");

    if (getArguments() != null) {
      mRankingType = getArguments().getString(RANKING_TYPE);
      Map<String, Object> params = new HashMap<>();
      params.put(RANKING_TYPE, mRankingType);
      params.put(RANKING_TIME_TYPE, spUtils.getString("key"));
      ((RankingPresenter) presenter).getRankingList(params);
      mRankingListAdapter.setRankingType(mRankingType);
      // Copies the adapter's current items into an ArrayList, which is Serializable and so can be
      // passed as an Intent extra.
      mRankingListAdapter.setOnItemClickListener((adapter, view, position) -> {
        ArrayList<BookItemBean> books = new ArrayList<>();
        for (int i = 0; i < this.mRankingListAdapter.getData().size(); i++) {
          books.add(this.mRankingListAdapter.getData().get(i));
        }
        Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
        // The extra named "bookId" holds the clicked row's position, an index into books.
        intent.putExtra("bookId", position);
        intent.putExtra("books", books);
        startActivity(intent);
      });
    }
  }

  /**
   * Subclasses can override this to supply another RankingPresenter, and the casts above still
   * hold.
   */
  protected RankingPresenter createRankingPresenter() {
    return new RankingPresenter();
  }

  @Override
  public void getRankingTypes(RankingTypesBean rankingTypesBean, int code) {

  }

  @Override
  public void getRankingList(RankingListBean rankingListBean) {
    List<BookItemBean> data = rankingListBean.getData();

    // Clear the ranking numbers for the all-time list
    if (data != null && !TextUtils.isEmpty(spUtils.getString("key"))) {
      // For the ALLTIME period every book's ranking is set to 0, so rankings of 1, 2 and 3 all
      // become 0. The check reads the stored preference, not the time type passed to refreshData.
      if (spUtils.getString("key").equals("ALLTIME")) {
        for (int i = 0; i < data.size(); i++) {
          data.get(i).setRanking(0);
        }

      }
    }


    // A null or empty result does not replace the list, so the previous items stay on screen.
    if (data != null && data.size() > 0) {
      mRankingListAdapter.setNewData(data);
    }
  }

  @Override
  public void getDataErr(String err, Object tag) {

  }

  @Override
  public void showNetDialog() {

  }

  @Override
  public void hideNetDialog() {

  }

  @Override
  public void showToast(String msg) {

  }
}
