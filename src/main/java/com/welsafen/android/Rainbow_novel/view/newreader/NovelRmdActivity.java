/*
 * Shows recommended books for the book passed in through the intent, and for the selected book
 * fills in its current chapter's title, translator, text and add-to-library button. initData asks
 * the presenter for recommendations, which arrive in showRecommendBooks. Both that reply and a
 * page change go through setChapterData and store the chosen book in selectItemBean, which the
 * click handlers then act on. Bus events for a login, a payment of order type 3 and a background
 * colour change reload the list or recolour the scroll area, and onDestroy drops those
 * subscriptions.
 */
package com.welsafen.android.Rainbow_novel.view.newreader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.AppManager;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportActivity;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.BookItemBean;
import com.welsafen.android.Rainbow_novel.bean.RecommendBookBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.ContentBgColorRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.LoginSucRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.MainRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.PaySuccessRx;
import com.welsafen.android.Rainbow_novel.presenter.NovelReadRmdPresenter;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.StatusBarUtil;
import com.welsafen.android.Rainbow_novel.util.StringUtils;
import com.welsafen.android.Rainbow_novel.util.ViewUtil;
import com.welsafen.android.Rainbow_novel.view.LoginActivity;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;
import com.welsafen.android.Rainbow_novel.view.ReadActivity;
import com.welsafen.android.Rainbow_novel.view.bisdialog.SubDialogUtil;
import com.welsafen.android.Rainbow_novel.view.iview.INovelReadRmdView;
import com.welsafen.android.Rainbow_novel.widget.WrapContentHeightViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NovelRmdActivity extends MySupportActivity implements INovelReadRmdView {


    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.vp_novel_rmd)
    WrapContentHeightViewPager vp_novel_rmd;
    @BindView(R.id.tv_novel_status)
    TextView tv_novel_status;
    @BindView(R.id.iv_sub_chapter)
    ImageView iv_sub_chapter;
    @BindView(R.id.tv_chapter_name)
    TextView tv_chapter_name;
    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.tv_chapter_data)
    TextView tv_chapter_data;

    @BindView(R.id.tv_add_library)
    TextView tv_add_library;

    @BindView(R.id.tv_next_chapter)
    TextView tv_next_chapter;

    @BindView(R.id.ll_add_library)
    LinearLayout ll_add_library;

    @BindView(R.id.ll_recommend)
    LinearLayout ll_recommend;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_lib)
    TextView ivLib;
    @BindView(R.id.scv)
    NestedScrollView scv;

    private BookItemBean mBookItemBean;

    NovelReadRmdAdapter recommendAdapter;

    /**
     * Puts the book under the "bookItemBean" extra, the same key initData reads back with
     * getSerializableExtra.
     */
    public static void startActivity(Context context, BookItemBean bookItemBean) {
        Intent intent = new Intent();
        intent.setClass(context, NovelRmdActivity.class);
        intent.putExtra("bookItemBean", bookItemBean);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        StatusBarUtil.setTransparentForImageView(this, null);
        tv_chapter_data.setTypeface(MyApplication.getContext().getReadTypeFace());
    }

    @Override
    protected void initData() {
        // Without the extra the whole layout is hidden and the method returns early, so no
        // presenter request, pager listener or bus subscription is set up.
        mBookItemBean = (BookItemBean) getIntent().getSerializableExtra("bookItemBean");

        if (mBookItemBean == null) {
            ll_root.setVisibility(View.GONE);
            return;
        }


        vp_novel_rmd.setPageMargin(0);
        // Keeps up to three pages on each side of the current one alive, so swiping back and forth
        // does not rebuild them.
        vp_novel_rmd.setOffscreenPageLimit(3);
        recommendAdapter = new NovelReadRmdAdapter(this);
        vp_novel_rmd.setAdapter(recommendAdapter);
        vp_novel_rmd.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // The position indexes the adapter's list, and the book stored here is what the
                // add-library and next-chapter buttons act on.
                selectItemBean = recommendAdapter.getData().get(position);
                recommendAdapter.setCurrentViewStatus(position);
                setChapterData(selectItemBean);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tapping a recommended book opens its detail screen with a one-item list under the
        // "books" extra; the list is an ArrayList, which makes the Serializable cast valid.
        recommendAdapter.setListener(bookItemBean -> {
            List<BookItemBean> bookItemBeanList = new ArrayList<>();
            bookItemBeanList.add(bookItemBean);
            Intent intent = new Intent(this, NewBookDetailsActivity.class);
            intent.putExtra("books", (Serializable) bookItemBeanList);
            startActivity(intent);


        });
        ((NovelReadRmdPresenter) mPresenter).getRecommendBook(mBookItemBean.getId());


        // Status 1 shows the finished label; every other value shows the coming-soon label.
        if (mBookItemBean.getStatus() == 1) {
            tv_novel_status.setText("The End");
        } else {
            tv_novel_status.setText("New chapter is coming soon");
        }


        // Sets only the first visibility; showRecommendBooks hides the view again when the
        // response carries no first-look image.
        iv_sub_chapter.setVisibility(mBookItemBean.getFirstLookStatus() == 1 ? View.VISIBLE : View.GONE);


        // All three subscriptions use this activity as their key, which onDestroy's
        // unSubscribe(this) relies on. A completed login reloads the recommendations, for example
        // after the add-library button sent a signed-out user to LoginActivity.
        RxBusTransport.getInstance().subscribe(this, LoginSucRx.class, loginSucRx -> {
            ((NovelReadRmdPresenter) mPresenter).getRecommendBook(mBookItemBean.getId());
        }, throwable -> {

        });
        // Only payments with order type 3 trigger a reload; other payment events and a null event
        // are ignored.
        RxBusTransport.getInstance().subscribe(this, PaySuccessRx.class, paySuccessRx -> {
            if (paySuccessRx != null && paySuccessRx.getOrderType() == 3) {
                ((NovelReadRmdPresenter) mPresenter).getRecommendBook(mBookItemBean.getId());
            }

        }, throwable -> {

        });

        RxBusTransport.getInstance().subscribe(this, ContentBgColorRx.class, contentBgColorRx -> {
            changeContentBgColor();

        }, throwable -> {

        });
        // Applied once here so the stored colour shows without waiting for an event.
        changeContentBgColor();


    }

    private void changeContentBgColor() {
        // The reader's background: a colour resource id saved by the reader settings.
        int bgColor = ReaderSettingUtils.getInstance(this).getContentBgColor();
        // A value of -1 is skipped, leaving the layout's background as it is.
        if(bgColor!=-1){
            scv.setBackgroundColor(getResources().getColor(bgColor));
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_novel_rmd;
    }


    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Protected and overridable, but every mPresenter cast in this class requires whatever it
     * returns to be a NovelReadRmdPresenter.
     */
    protected NovelReadRmdPresenter newPresenter() {
        return new NovelReadRmdPresenter();
    }


    @Override
    public void showRecommendBooks(RecommendBookBean recommendBookBean) {
        // Only a non-null, non-empty list is added. The follow-up runs 200 ms later and uses the
        // pager's current index into the response's own list to pick the book shown, because
        // onPageSelected reports only a change of page, not the first page.
        if (recommendBookBean != null && recommendBookBean.getData() != null && !recommendBookBean.getData().isEmpty()) {
            recommendAdapter.addAll(recommendBookBean.getData());
            vp_novel_rmd.postDelayed(() -> {
                int currentItem = vp_novel_rmd.getCurrentItem();
                selectItemBean = recommendBookBean.getData().get(currentItem);
                recommendAdapter.setCurrentViewStatus(currentItem);
                setChapterData(selectItemBean);

            }, 200);
        }

        // Only books with firstLookStatus 1 are touched; their image view stays visible only when
        // the response has a non-empty first-look image, which is then loaded into it.
        if (mBookItemBean.getFirstLookStatus() == 1) {
            String firstLookImg = recommendBookBean != null && recommendBookBean.getReadingRecommendBooksOtherData() != null ? recommendBookBean.getReadingRecommendBooksOtherData().getFirstLookImg() : null;
            iv_sub_chapter.setVisibility(TextUtils.isEmpty(firstLookImg) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(firstLookImg)) {
                ImageLoadHelper.loadImage(firstLookImg, iv_sub_chapter);
            }

        }


        // The whole recommendation block hides on a null response or an empty list.
        ll_recommend.setVisibility(recommendBookBean == null || recommendBookBean.getData() == null || recommendBookBean.getData().isEmpty() ? View.GONE : View.VISIBLE);

    }

    /**
     * Null until a page is selected or the delayed step in showRecommendBooks runs; onClick checks
     * for null before using it.
     */
    private BookItemBean selectItemBean;

    /**
     * Marks the matching book in the adapter as added, so that returning to its page later makes
     * setChapterData show the disabled state. The button itself turns half-transparent white
     * (alpha 0x7f) and is disabled at once.
     */
    @Override
    public void addCollectionSuc(BaseBean baseBean) {
        if (baseBean != null) {


            for (BookItemBean bean : recommendAdapter.getData()) {
                if (bean.getId() == selectItemBean.getId()) {
                    bean.setIsAddCollection(1);
                    break;
                }
            }


            tv_add_library.setTextColor(Color.parseColor("#7fffffff"));
            tv_add_library.setEnabled(false);
            ViewUtil.addDrawableLeft(this, tv_add_library, R.drawable.ic_baseline_add_circle_24);


        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(MyApplication.getContext(), msg);
    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }


    /**
     * Errors from the presenter are ignored here, leaving the views as they were.
     */
    @Override
    public void getDataErr(String apiType, Object o) {

    }

    @Override
    protected void onDestroy() {
        // Removes the bus subscriptions keyed on this activity before the base class tears it
        // down.
        RxBusTransport.getInstance().unSubscribe(this);
        super.onDestroy();
    }


    private void setChapterData(BookItemBean bookItemBean) {
        tv_chapter_name.setText("Chapter " + bookItemBean.getCurrentChapterNumber() + ": " + bookItemBean.getCurrentChapterTitle());
        tv_author.setText("Translator: " + bookItemBean.getTranslatorName());


        String s = StringUtils.stripHtml(bookItemBean.getChapterData());
        // Each newline is doubled, and then only the second character of each matched pair is
        // shrunk to 10 dp. Example: "A\nB" becomes "A\n\nB", the match spans 1 to 3, and the span
        // covers index 2 to 3.
        s=s.replaceAll("\n", "\n\n");
        SpannableString spannableString = new SpannableString(s);


        // shrink the inserted blank line to act as paragraph spacing
        Pattern p = Pattern.compile("\n\n");
        Matcher m = p.matcher(s);
        while (m.find()) {
            spannableString.setSpan(new AbsoluteSizeSpan(10, true), m.start() + 1, m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_chapter_data.setText(spannableString);

        // One button serves every page, so its colour, enabled state and icon are reset from each
        // book's isAddCollection flag whenever the shown book changes.
        if (bookItemBean.getIsAddCollection() == 1) {
            tv_add_library.setTextColor(Color.parseColor("#7fffffff"));
            tv_add_library.setEnabled(false);
            ViewUtil.addDrawableLeft(this, tv_add_library, R.drawable.ic_baseline_add_circle_24);
        } else {
            tv_add_library.setTextColor(Color.WHITE);
            tv_add_library.setEnabled(true);
            ViewUtil.addDrawableLeft(this, tv_add_library, R.mipmap.ic_new_reader_add_library);
        }
    }


    @OnClick({R.id.iv_back, R.id.iv_lib, R.id.iv_sub_chapter, R.id.tv_add_library, R.id.tv_next_chapter})
    public void onClick(View view) {


        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_lib:
                // Closes back to the main activity and posts a MainRx carrying 2 on the bus.
                AppManager.getAppManager().finishToMainActivity();
                RxBusTransport.getInstance().post(new MainRx(2));
                break;

            case R.id.iv_sub_chapter:
                SubDialogUtil.getInstance().showChapterSubProduct(this, mBookItemBean.getId());
                break;
            case R.id.tv_add_library:
                // The user counts as signed in when the cached login flag is true or a user id is
                // stored; otherwise LoginActivity opens and nothing is sent. The cached token goes
                // to the presenter with the selected book's id, and the reply arrives in
                // addCollectionSuc.
                com.welsafen.android.Rainbow_novel.util.SPUtils sp = com.welsafen.android.Rainbow_novel.util.SPUtils.getInstance(MyApplication.getContext(), "login_info");
                boolean isLogin = sp.getBoolean("cache:is_login");
                String user_id = sp.getString("cache:user_id");
                if (!isLogin && TextUtils.isEmpty(user_id)) {//用户未登录
                    startIntent(LoginActivity.class);
                    return;
                }
                if (selectItemBean != null)
                    ((NovelReadRmdPresenter) mPresenter).addCollection(selectItemBean.getId(), sp.getString("cache:token"));
                break;


            case R.id.tv_next_chapter:
                if (selectItemBean == null)
                    return;
                // This screen finishes before the reader starts. If the next-chapter id is not a
                // number after trimming, parseInt throws and the exception is caught, so the
                // screen closes without opening the reader.
                finish();

                try {
                    ReadActivity.startActivity(this, selectItemBean.getId(), Integer.parseInt(selectItemBean.getNextChapterId().trim()));
                } catch (NumberFormatException e) {

                }
                break;
        }
    }


}
