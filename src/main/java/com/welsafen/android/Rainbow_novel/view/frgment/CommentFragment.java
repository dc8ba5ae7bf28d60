/*
 * Shows the comments for a book, or for one chapter when chapterId is above zero, as three
 * swipeable tabs, and lets a logged-in user post a new comment from a dialog. initView builds the
 * tab strip and ties it to the pager. initData reads the ids from the arguments, creates one
 * CommentListFragment per tab, lets the first tab's reported total drive the title, and asks the
 * presenter for the user's existing rating. Posting goes through CommentPresenter, which answers
 * through the ICommentView callbacks. createCommentSuc then adopts the rating saved at submit
 * time, closes the dialog and raises the shown count.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.BookCommentBean;
import com.welsafen.android.Rainbow_novel.bean.CommentStat;
import com.welsafen.android.Rainbow_novel.bean.CreateCommentSucBean;
import com.welsafen.android.Rainbow_novel.bean.CreateReplySucBean;
import com.welsafen.android.Rainbow_novel.bean.requestbody.CreateCommentRe;
import com.welsafen.android.Rainbow_novel.bean.rxbus.CommentStartRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.CommentSucRx;
import com.welsafen.android.Rainbow_novel.constants.ConfigConstants;
import com.welsafen.android.Rainbow_novel.presenter.CommentPresenter;
import com.welsafen.android.Rainbow_novel.util.ClickUtils;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.util.StatisticsUtil;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.TitleBuilder;
import com.welsafen.android.Rainbow_novel.view.LoginActivity;
import com.welsafen.android.Rainbow_novel.view.adapter.Fragment_Tab_Adapter;
import com.welsafen.android.Rainbow_novel.view.iview.ICommentView;
import com.welsafen.android.Rainbow_novel.widget.MagicPagerTitleView;
import com.welsafen.android.Rainbow_novel.widget.StarBarView;
import com.welsafen.android.Rainbow_novel.widget.dialog.DialogUtil;
import com.welsafen.android.Rainbow_novel.widget.listener.OnTextChangeListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommentFragment extends MySupportFragment implements ICommentView {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.vp_comment_list)
    ViewPager vp_comment_list;

    /**
     * The comment editor while it is open, otherwise null; createCommentSuc clears it and
     * onDestroyView dismisses it.
     */
    private Dialog dialog;
    /**
     * Assigned TextUtils.isEmpty(content) when a book review is submitted, so it is true for an
     * empty review; createCommentSuc then skips raising the count and notifying the lists. The
     * chapter branch never assigns it.
     */
    private boolean isHasCommentText=false;
    /**
     * One list page per tab, created with types 1, 2 and 3 in the tab order Top, Liked, Recent.
     */
    private CommentListFragment commentFragment1,commentFragment2,commentFragment3;
    private Fragment_Tab_Adapter mAdapter;
    /**
     * mCommentStat is the rating the dialog starts from, filled by showCommentStat; mCommentStat1
     * holds the rating just submitted until createCommentSuc copies it over.
     */
    private CommentStat mCommentStat,mCommentStat1;

    /**
     * mTotal starts from the first tab's reported total and is raised by one locally after each
     * counted post.
     */
    private int mTotal,bookId,chapterId,chapterNum;

    private TitleBuilder titleBuilder;
    private SPUtils spUtils;
    @Override
    protected int getLayout() {
        return R.layout.fragment_comment;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        titleBuilder =new TitleBuilder(view);
        titleBuilder.setLeftImage(R.mipmap.ic_back_black).build();

        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("Top");
        tabTitles.add("Liked");
        tabTitles.add("Recent");
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                MagicPagerTitleView titleView = new MagicPagerTitleView(context);
                titleView.setText(tabTitles.get(index));
                // Normal and selected colours are the same, so a tab's text colour does not change
                // when it is selected.
                titleView.setNormalColor(Color.parseColor("#333333"));
                titleView.setSelectedColor(Color.parseColor("#333333"));
                // Tapping a title moves the pager to the same index, because titles and pages
                // share one order.
                titleView.setOnClickListener(v -> vp_comment_list.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn under the titles.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the title strip in step with swipes on the pager.
        ViewPagerHelper.bind(magicIndicator, vp_comment_list);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen to Firebase Analytics under a fixed screen name each time the
        // fragment resumes.
        FirebaseAnalytics.getInstance(getContext()).setCurrentScreen(getActivity(), "评论列表页",null);
    }

    @Override
    protected void initData() {
        // Without arguments every id stays 0, which puts the screen in book mode.
        if(getArguments() !=null){
            bookId=getArguments().getInt("bookId");
            chapterId=getArguments().getInt("chapterId");
            chapterNum=getArguments().getInt("chapterNum");
        }
        spUtils =SPUtils.getInstance(getContext(),"login_info");
        List<Fragment> fragments = new ArrayList<>();
        commentFragment1= CommentListFragment.getInstance(1,bookId,chapterId);
        commentFragment2 = CommentListFragment.getInstance(2,bookId,chapterId);
        commentFragment3 = CommentListFragment.getInstance(3,bookId,chapterId);
        fragments.add(commentFragment1);
        fragments.add(commentFragment2);
        fragments.add(commentFragment3);
        mAdapter = new Fragment_Tab_Adapter(getChildFragmentManager(), fragments);
        vp_comment_list.setAdapter(mAdapter);
        // Only the first tab's total updates the title; for example, a reported 12 in book mode
        // shows "Reviews (12)".
        commentFragment1.setOnCommentListener(total -> {
            mTotal=total;
            commentTotal(mTotal);
        });

        ((CommentPresenter) mPresenter).getCommentStar(bookId,spUtils.getString("cache:token"));

    }

    protected CommentPresenter newPresenter() {
        return new CommentPresenter();
    }

    @OnClick({R.id.ll_edit_comment})
    public void onClick(View view) {

        if (view.getId() == R.id.ll_edit_comment){
            // Stored in the default preferences before the login check, so it is written even when
            // the user is sent to log in.
            SPUtils.getInstance(getActivity()).put("isInfoSplashActivity", 3);
            // A user who is not logged in goes to LoginActivity and no dialog opens.
            if(!spUtils.getBoolean("cache:is_login")){
                startIntent(LoginActivity.class);
                return;
            }
            dialog =  DialogUtil.showEditDialog(getActivity(), R.layout.custom_comment_view);
            StarBarView mStarBarView = dialog.findViewById(R.id.rating_bar_comment);
            final EditText mEtCommentContent = dialog.findViewById(R.id.et_comment_content);
            TextView tv_review_intro = dialog.findViewById(R.id.tv_review_intro);
            TextView tv_input_num= dialog.findViewById(R.id.tv_input_num);
            final TextView tvSubmit =  dialog.findViewById(R.id.tv_submit);
            final TextView tv_comments =  dialog.findViewById(R.id.tv_comments);
            View vLineX = dialog.findViewById(R.id.v_lineX);
            LinearLayout llStart = dialog.findViewById(R.id.ll_start);
            tv_comments.setVisibility(View.VISIBLE);
            mEtCommentContent.addTextChangedListener(new OnTextChangeListener(){

                @Override
                public void afterTextChanged(Editable editable) {
                    // Counts the trimmed length, so "  hi " shows 2 and enables submit, while
                    // blank text shows 0 and disables it.
                    if (editable != null && editable.toString().trim().length() > 0) {
                        tv_input_num.setText(editable.toString().trim().length()+"");
                        tvSubmit.setEnabled(true);

                    } else {
                        tvSubmit.setEnabled(false);
                        tv_input_num.setText(0+"");


                    }
                }

            });
            // Chapter comments carry no rating, so the star row, divider, intro and counter are
            // hidden.
            if (chapterId > 0) {
                llStart.setVisibility(View.GONE);
                vLineX.setVisibility(View.GONE);
                tv_review_intro.setVisibility(View.INVISIBLE);
                tv_input_num.setVisibility(View.GONE);
            } else {
                tv_input_num.setVisibility(View.VISIBLE);
            }
            // Fills in the user's earlier rating. A score of 0 shows the rating prompt with no
            // stars, and any value outside 0 to 5 leaves the label and stars as they are.
            if (mCommentStat != null) {
                switch (mCommentStat.getData().getScore()) {
                    case 0:
                        tv_comments.setText("Click stars to rate");
                        break;
                    case 1:
                        tv_comments.setText("Bad");
                        mStarBarView.setStarRating(1);
                        break;
                    case 2:
                        tv_comments.setText("Not so good");
                        mStarBarView.setStarRating(2);
                        break;
                    case 3:
                        tv_comments.setText("Ok");
                        mStarBarView.setStarRating(3);
                        break;
                    case 4:
                        tv_comments.setText("Good");
                        mStarBarView.setStarRating(4);
                        break;
                    case 5:
                        tv_comments.setText("Perfect");
                        mStarBarView.setStarRating(5);
                        break;
                }
            }
            mStarBarView.setmOnRatingChangeListener(new StarBarView.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float RatingCount) {
                    // The cast truncates, so a rating of 3.5 gives 3 and shows "Ok"; 0 leaves the
                    // label unchanged.
                    switch ((int)RatingCount){
                        case 1:
                            tv_comments.setText("Bad");
                            break;
                        case 2:
                            tv_comments.setText("Not so good");
                            break;
                        case 3:
                            tv_comments.setText("Ok");
                            break;
                        case 4:
                            tv_comments.setText("Good");
                            break;
                        case 5:
                            tv_comments.setText("Perfect");
                            break;
                    }
                }
            });
            tvSubmit.setOnClickListener(v -> {
                // Repeated fast taps are ignored, so one tap sends at most one request.
                if (ClickUtils.isNoFastClick()) {
                    String content = mEtCommentContent.getText().toString().trim();
                    float star = mStarBarView.getStarRating();
                    // A chapter comment is sent only with non-empty text, as topic type 2 with the
                    // chapter id. The star value still goes along, but its row is hidden.
                    if (chapterId > 0) {
                        if (!TextUtils.isEmpty(content)){
                            CreateCommentRe createCommentRe = new CreateCommentRe();
                            createCommentRe.setContent(content.trim());
                            createCommentRe.setNovelId(bookId);
                            createCommentRe.setScore((int) star);
                            createCommentRe.setTopicId(chapterId);
                            createCommentRe.setTopicType(2);
                            ((CommentPresenter) mPresenter).createComment(createCommentRe,spUtils.getString("cache:token"));
                            // The source page for statistics is the configured name of the page on
                            // top of the page stack, or null when peek gives null.
                            String   cBefore = ConfigConstants.pageStackList.peek() != null ? ConfigConstants.pageConfig.get(ConfigConstants.pageStackList.peek()) : null;
                            statisticsBean.setFunc("评论");
                            statisticsBean.setFromPage(cBefore);
                            statisticsBean.setNovelId(bookId);
                            statisticsBean.setChapterId(chapterId);
                            statisticsBean.setChapterNum(chapterNum);
                            StatisticsUtil.putCollectData(statisticsBean);
                        }
                    } else {
                        // A book review is topic type 1 with no topic id, and its text may be
                        // empty.
                        CreateCommentRe createCommentRe = new CreateCommentRe();
                        createCommentRe.setContent(content.trim());
                        createCommentRe.setNovelId(bookId);
                        createCommentRe.setScore((int) star);
                        createCommentRe.setTopicType(1);
                        isHasCommentText = TextUtils.isEmpty(content);
                        // A book review needs a star rating; with 0 it only toasts and sends
                        // nothing, though the statistics below are still recorded.
                        if(star == 0.0F){
                            ToastUtil.show(getActivity(),"Rate this novel first !");
                        }else{
                            // The rating is saved as pending and broadcast on the bus before the
                            // request returns; it becomes mCommentStat only in createCommentSuc.
                            CommentStat.Bean bean = new CommentStat.Bean(bookId,(int) star);
                            mCommentStat1=new CommentStat(bean);
                            RxBusTransport.getInstance().post(new CommentStartRx((int) star));
                            ((CommentPresenter) mPresenter).createComment(createCommentRe,spUtils.getString("cache:token"));
                        }
                        String   cBefore = ConfigConstants.pageStackList.peek() != null ? ConfigConstants.pageConfig.get(ConfigConstants.pageStackList.peek()) : null;
                        statisticsBean.setFunc("评论");
                        statisticsBean.setFromPage(cBefore);
                        statisticsBean.setNovelId(bookId);
                        StatisticsUtil.putCollectData(statisticsBean);
                    }
                }
            });
            // Focus goes to the text field before the dialog appears.
            mEtCommentContent.requestFocus();
            dialog.show();
        }
    }

    @Override
    public void getDataErr(String errCode, Object msg) {

    }

    @Override
    public void getListDataErr(String errCode, int startRow) {

    }

    public void getListDataSc(BookCommentBean bookCommentBean) {

    }

    @Override
    public void createCommentSuc(CreateCommentSucBean result) {
        // Adopts the rating saved at submit time, so the next dialog opens with it.
        mCommentStat=mCommentStat1;
        if (dialog != null) {
            dialog.dismiss();
            dialog =null;
        }
        // For a counted post the count goes up by one (for example "Reviews (12)" becomes "Reviews
        // (13)"), the pager returns to the Top tab, and a CommentSucRx carrying the result is
        // posted on the bus.
        if(!isHasCommentText){
            mTotal++;
            commentTotal(mTotal);
            vp_comment_list.setCurrentItem(0);
            RxBusTransport.getInstance().post(new CommentSucRx(result));
        }

        // When the cached user VIP flag equals 1, the returned comment data is marked with vipFlag
        // 1.
        if (SPUtils.getInstance(getContext(),"login_info").getInt("cache:userIsVip")==1){
            result.getData().setVipFlag(1);
        }
    }

    @Override
    public void addCommentVoteSuc(BaseBean baseBean) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showCommentStat(CommentStat result) {
        // A null result is ignored, which keeps the previous rating.
        if(result!=null){
            mCommentStat =result;
        }
    }

    @Override
    public void createReplySuc(CreateReplySucBean result) {

    }

    @Override
    public void deleteOwnerCommentReplySuc(BaseBean baseBean) {
        ToastUtil.showCustomToast(getContext(),"Deleted");

    }

    @Override
    public void commentReportSuc(BaseBean baseBean) {
        ToastUtil.showCustomToast(getContext(),"We received your report, our admin will deal with it as soon as possible. ");

    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment's bus subscriptions so no events reach it after destruction.
        RxBusTransport.getInstance().unSubscribe(this);
    }

    /**
     * One-method callback that carries a comment count.
     */
    public interface CommentListener {
        void onCommentTotal(int total);
    }

    @Override
    protected void fillStatisticsData() {
        super.fillStatisticsData();
        if(statisticsBean!=null){
            if(chapterId>0){
                statisticsBean.setFunc("章节评论");
            }else{
                statisticsBean.setFunc("小说评论");
            }
        }
    }

    /**
     * In chapter 7, a total of 4 shows "Chapter 7 (4)" and a total of 0 shows "Chapter 7". In book
     * mode the count always shows, for example "Reviews (0)".
     */
    private void commentTotal(int total){
        if(chapterId>0){
            if(total>0){
                titleBuilder.setTitleText("Chapter "+chapterNum+" ("+total+")");
            }else{
                titleBuilder.setTitleText("Chapter "+chapterNum);
            }
        }else{
            titleBuilder.setTitleText("Reviews ("+total+")");
        }
    }

    @Override
    public void onDestroyView(){
        // An editor that is still showing is dismissed before the fragment's view is torn down;
        // the field itself stays set.
        if (dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
        super.onDestroyView();
    }
}
