// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: a
// horizontal tab strip following a ViewPager, written from the calls in this app with only the
// members it uses.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A tab title (a View) of a CommonNavigator, told how selected it is.
 */
public interface IPagerTitleView {

    /** The pager has settled on this tab. */
    void onSelected(int index, int totalCount);

    /** The pager has settled on another tab. */
    void onDeselected(int index, int totalCount);

    /**
     * While the pager scrolls, this title is moving away from selected: leavePercent goes from 0
     * (fully selected) to 1 (not selected). Titles away from the scroll get 1.
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * While the pager scrolls, this title is becoming selected: enterPercent goes from 0 (not
     * selected) to 1 (fully selected).
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
