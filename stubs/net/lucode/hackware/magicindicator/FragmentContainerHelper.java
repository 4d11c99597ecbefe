/*
 * Stand-in for FragmentContainerHelper (net.lucode.hackware.magicindicator): selects a tab of
 * the indicator when the code switches its own content.
 */
package net.lucode.hackware.magicindicator;

public class FragmentContainerHelper {

    private final MagicIndicator magicIndicator;
    private int duration = 150;

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    public void handlePageSelected(int selectedIndex) {
        handlePageSelected(selectedIndex, true);
    }

    public void handlePageSelected(int selectedIndex, boolean smooth) {
        magicIndicator.onPageSelected(selectedIndex, smooth ? duration : 0);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
