/*
 * Shows a two-page VIP screen with a CommonNavigator title bar over a ViewPager holding
 * FreeVipFragment and VipSubFragment. initData reads the starting tab from the arguments, builds
 * the titles and a white line indicator, and binds the indicator to the pager. It then installs
 * the pages and a listener that swaps the two trapezoid images, and opens the chosen page. The
 * @BindView fields must be bound before initData runs. Unlike PayFragment it has no header
 * background to select, and its tab values map to pages differently.
 */
package com.welsafen.android.Rainbow_novel.view.frgment;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;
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

public class PayVipFragment extends MySupportFragment implements IPayView {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_pay_type)
    ViewPager vp_pay_type;
    @BindView(R.id.iv_left_trapezoid)
    ImageView iv_left_trapezoid;
    @BindView(R.id.iv_right_trapezoid)
    ImageView iv_right_trapezoid;

    /**
     * Starting tab from the TAB_SELECT argument; 0 when there are no arguments or the key is
     * absent.
     */
    private int tabSelect=0;
    public static final String TAB_SELECT = "tabSelect";
    @Override
    protected MvpPresenter createPresenter() {
        return createPayPresenter();
    }

    @Override
    protected void initData() {

        if (getArguments() != null) {
            tabSelect = getArguments().getInt(TAB_SELECT);

        }
        /* Step 1: Set up for data set -Start */
         List<String> titles = new ArrayList<>();
         // Title order matches the fragments list below: index 0 is FreeVipFragment, index 1 is
         // VipSubFragment.
         titles.add("Free VIP");
         titles.add("Purchased VIP");
        /* Step 1: Set up for data set -End */


        /* Step 2: Construct up CommonNavigator -Start */
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Scroll pivot further right than PayFragment's 0.1, so the selected title is kept past
        // the middle of the bar when it scrolls.
        commonNavigator.setScrollPivotX(0.65F);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            /* Step 3: Set up for UI */
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Both titles use the same constructor argument, unlike PayFragment, which lays
                // out its two tabs differently.
                MagicPagerTitleView ScaleTransitionPagerTitleView = new MagicPagerTitleView(context,50, true);
                ScaleTransitionPagerTitleView.setText(titles.get(index));
                /* Normal and selected title color */
                ScaleTransitionPagerTitleView.setNormalColor(Color.parseColor("#7B63DE"));
                // Unselected titles use the purple shade and the selected one turns white,
                // matching the white indicator line.
                ScaleTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                /* Text Size of title */
                ScaleTransitionPagerTitleView.setTextSize(18.0F);

                /* Set up tab click event */
                ScaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ScaleTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                        vp_pay_type.setCurrentItem(index);

                    }
                });
                return ScaleTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                // Same 40dp by 4dp rounded line as PayFragment, but drawn in white rather than
                // transparent.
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
                /* Properties settins of Indicator color */
                indicator.setColors(Color.parseColor("#FFFFFF"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        /* Bind & Ignite from viewPager Tab to Navigator */
        ViewPagerHelper.bind(magicIndicator, vp_pay_type);

        /* Step 2: Construct up CommonNavigator -End */

        /* Step 3: listen the change of selection from viewPager-Start */
        List<Fragment> fragments = new ArrayList<>();
        // Page order must match the titles list above; the adapter uses this fragment's child
        // fragment manager.
        fragments.add(new FreeVipFragment());
        fragments.add(new VipSubFragment());
        Fragment_Tab_Adapter mAdapter = new Fragment_Tab_Adapter(getChildFragmentManager(), fragments);
        vp_pay_type.setAdapter(mAdapter);

        // Registered before the initial setCurrentItem, so opening page 1 already swaps the
        // trapezoids.
        vp_pay_type.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 hides the left trapezoid and shows the right; any other page does the
                // reverse. No header state is changed here.
                if(position==0){
                    iv_left_trapezoid.setVisibility(View.INVISIBLE);
                    iv_right_trapezoid.setVisibility(View.VISIBLE);
                }else{
                    iv_right_trapezoid.setVisibility(View.INVISIBLE);
                    iv_left_trapezoid.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        vp_pay_type.setOffscreenPageLimit(0);
        // Maps tabSelect to a page: 2 opens page 1, while 1, 0 and any other value open page 0.
        // The pager already starts on page 0, so opening it does not run the listener, and the
        // trapezoids keep the visibility set by the layout.
        switch (tabSelect){
            case 1:
                vp_pay_type.setCurrentItem(0);
                break;
            case 2:
                vp_pay_type.setCurrentItem(1);
                break;
            default:
                vp_pay_type.setCurrentItem(0);
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_pay_vip;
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
        // The application context keeps the toast independent of whether this fragment is still
        // attached.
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


    @OnClick({R.id.iv_back})
    public void onClick(View view){
        // Only iv_back is handled, and it finishes the hosting activity.
        switch (view.getId()){
            case R.id.iv_back:
                getActivity().finish();
                break;

        }
    }

}
