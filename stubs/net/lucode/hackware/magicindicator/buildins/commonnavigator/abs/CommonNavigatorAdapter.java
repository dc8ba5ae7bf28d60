// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: a
// horizontal tab strip following a ViewPager, written from the calls in this app with only the
// members it uses.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Supplies a CommonNavigator with its titles and its indicator.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /** The title of tab index; it must be a View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The view drawn over the titles, or null for none; it must be a View. */
    public abstract IPagerIndicator getIndicator(Context context);
}
