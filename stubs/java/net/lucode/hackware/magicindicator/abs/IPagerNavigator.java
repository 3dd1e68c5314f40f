// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by Maven Central):
// what a MagicIndicator hosts; it gets the pager's page events.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void notifyDataSetChanged();
}
