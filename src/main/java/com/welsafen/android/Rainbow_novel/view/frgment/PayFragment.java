/*
 * Shows a two-page payment screen: a CommonNavigator title bar above a ViewPager holding
 * PurchaseFragment and VipSubFragment. initData reads the starting tab from the arguments, builds
 * the titles and indicator, and binds the navigator to the pager with ViewPagerHelper. It then
 * installs the pages and a page listener that swaps the header's selected state and the two
 * trapezoid images, and finally opens the starting page. The @BindView fields must already be
 * bound when initData runs, since every step uses them. The toast and network-dialog callbacks
 * forward to the application toast helper and the base fragment's dialog methods.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.Rainbow_novel.R;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.base.MySupportFragment;
import com.welsafen.android.Rainbow_novel.presenter.PayPresenter;
import com.welsafen.android.Rainbow_novel.view.adapter.Fragment_Tab_Adapter;
import com.welsafen.android.Rainbow_novel.view.iview.IPayView;
import com.welsafen.android.Rainbow_novel.widget.MagicPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class PayFragment extends MySupportFragment implements IPayView {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_pay_type)
    ViewPager vp_pay_type;
    @BindView(R.id.iv_left_trapezoid)
    ImageView iv_left_trapezoid;
    @BindView(R.id.iv_right_trapezoid)
    ImageView iv_right_trapezoid;
    @BindView(R.id.iv_top_bg)
    ConstraintLayout iv_top_bg;
    private Fragment_Tab_Adapter mAdapter;
    /**
     * Starting tab read from the TAB_SELECT argument; stays 0 when there are no arguments.
     */
    private int tabSelect=0;
    /**
     * Argument key callers use to choose the opening page; the switch at the end of initData maps
     * each value to a page.
     */
    public static final String TAB_SELECT = "tabSelect";
    @Override
    protected MvpPresenter createPresenter() {
        // Delegates to the protected createPayPresenter hook, so a subclass can supply a different
        // PayPresenter without overriding createPresenter.
        return createPayPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
    @Override
    protected void initData() {

        if (getArguments() != null) {
            // Bundle.getInt returns 0 for a missing key, so arguments without TAB_SELECT behave
            // like no arguments and open page 0.
            tabSelect = getArguments().getInt(TAB_SELECT);
        }
        /* Step 1: Set up for data set -Start */
         List<String> titles = new ArrayList<>();
         // Title order must match the fragments list below: title index 0 selects pager page 0,
         // index 1 selects page 1.
         titles.add("SP Purchase");
         titles.add("VIP Membership");
        List<MagicPagerTitleView> titleViews = new ArrayList<>();
        List<View> indicatorViews = new ArrayList<>();
         /* Step 1: Set up for data set -End */


        /* Step 2: Construct up CommonNavigator -Start */
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Fraction across the bar used as the scroll pivot for the selected title; 0.1 keeps it
        // near the left edge.
        commonNavigator.setScrollPivotX(0.1F);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            /* Step 3: Set up for UI */
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Tab 0 gets 45 and tab 1 gets 30 as the second MagicPagerTitleView argument. Only
                // tab 1 gets 35px left and right padding, so the two titles are laid out
                // differently.
                MagicPagerTitleView ScaleTransitionPagerTitleView = null;
                if (index==0){
                     ScaleTransitionPagerTitleView = new MagicPagerTitleView(context,45, true);
                }else{
                     ScaleTransitionPagerTitleView = new MagicPagerTitleView(context,30, true);
                    ScaleTransitionPagerTitleView.setPadding(35,0,35,0);
                }

                ScaleTransitionPagerTitleView.setText(titles.get(index));
                /* Normal and selected title color */
                ScaleTransitionPagerTitleView.setNormalColor(Color.parseColor("#FF000000"));
                // Normal and selected colours are identical, so the title text does not change
                // colour when the selection changes.
                ScaleTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FF000000"));
                /* Text Size of title */
                ScaleTransitionPagerTitleView.setTextSize(18.0F);
                ScaleTransitionPagerTitleView.setGravity(Gravity.CENTER);
                /* Set up tab click event */
                MagicPagerTitleView finalScaleTransitionPagerTitleView = ScaleTransitionPagerTitleView;
                // A tap sets fake bold on that title's paint and moves the pager. The page change
                // then reaches the indicator through ViewPagerHelper.bind and runs the page
                // listener below.
                ScaleTransitionPagerTitleView.setOnClickListener(v -> {
                    finalScaleTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                    vp_pay_type.setCurrentItem(index);
                });
                titleViews.add(ScaleTransitionPagerTitleView);
                return ScaleTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                // A fixed 40dp by 4dp line with 2dp corners. The accelerate and decelerate
                // interpolators shape how its two edges move while the pager scrolls.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                /* Properties settings of Indicator mode -MODE_WRAP_CONTENT,MODE_MATCH_EDGE,MODE_EXACTLY */
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                /* Properties settins of Indicator height*/
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                /* Properties settins of Indicator Width*/
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                /* Properties settins of Indicator corner*/
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                /* Properties settins of Indicator  start interpolator*/
                indicator.setStartInterpolator(new AccelerateInterpolator());
                /* Properties settins of Indicator  end interpolator*/
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                /* Properties settins of Indicator color: transparent */
                indicator.setColors(Color.parseColor("#00000000"));
                return indicator;
            }
        });
        // ViewPagerHelper.bind below adds a page change listener that forwards the pager's scroll
        // and selection events to this indicator and its navigator.
        magicIndicator.setNavigator(commonNavigator);

        /* Bind & Ignite from viewPager Tab to Navigator */
        ViewPagerHelper.bind(magicIndicator, vp_pay_type);

        /* Step 2: Construct up CommonNavigator -End */

        /* Step 3: listen the change of selection from viewPager-Start */
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new PurchaseFragment());
        fragments.add(new VipSubFragment());
        // Uses getChildFragmentManager(), so the pages are held by this fragment's child manager.
        mAdapter = new Fragment_Tab_Adapter(getChildFragmentManager(), fragments);
        vp_pay_type.setAdapter(mAdapter);

        // Added before the initial setCurrentItem below, so opening page 1 there already runs this
        // listener and sets the trapezoids.
        vp_pay_type.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 marks iv_top_bg selected and shows only the right trapezoid; any other
                // page clears the selection and shows only the left one. INVISIBLE keeps each
                // image's space in the layout, so the header does not shift.
                if(position==0){
                    iv_top_bg.setSelected(true);
                    iv_left_trapezoid.setVisibility(View.INVISIBLE);
                    iv_right_trapezoid.setVisibility(View.VISIBLE);
                }else{
                    iv_top_bg.setSelected(false);
                    iv_right_trapezoid.setVisibility(View.INVISIBLE);
                    iv_left_trapezoid.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        vp_pay_type.setOffscreenPageLimit(0);
        // Maps tabSelect to a page: 1 and 2 both open page 1, while 0 and any other value open
        // page 0. iv_top_bg is set directly because ViewPager calls onPageSelected only when the
        // page actually changes. The pager already starts on page 0, so in the default case the
        // listener would not run.
        switch (tabSelect){
            case 1:
                iv_top_bg.setSelected(false);
                vp_pay_type.setCurrentItem(1);
                break;
            case 2:
                iv_top_bg.setSelected(false);
                vp_pay_type.setCurrentItem(1);
                break;
            default:
                iv_top_bg.setSelected(true);
                vp_pay_type.setCurrentItem(0);
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_pay;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView(View view) {

    }

    protected PayPresenter createPayPresenter() {
        return new PayPresenter();
    }

    @Override
    public void getDataErr(String TAG, Object data) {
    }


    @Override
    public void showToast(String str) {
        // Uses the application context, so showing the toast does not depend on this fragment
        // still being attached.
        ToastUtil.show(MyApplication.getContext(), str);
    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view){
        // Only iv_back is handled; it finishes the hosting activity rather than just removing this
        // fragment.
        switch (view.getId()){
            case R.id.iv_back:
                getActivity().finish();
                break;

        }
    }

}
