// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: a
// horizontal tab strip following a ViewPager, written from the calls in this app with only the
// members it uses.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * The view a CommonNavigator draws over its titles to mark the current one.
 */
public interface IPagerIndicator {

    /** The title views, laid out from the indicator's left edge; read their bounds when drawing. */
    void onTitleViewsProvide(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
