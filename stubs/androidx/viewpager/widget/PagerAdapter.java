// Stand-in for the androidx ViewPager's PagerAdapter: hands the pager its pages.
package androidx.viewpager.widget;

import android.view.View;

/**
 * destroyItem here lacks androidx's position argument.
 */
public abstract class PagerAdapter {
    /** Removes the page object at the position from the container. */
    public abstract void destroyItem(ViewPager container, Object object);

    /** Number of pages. */
    public abstract int getCount();

    /** Creates (or hands out) the page for the position, adds it to the container and returns its key. */
    public abstract Object instantiateItem(ViewPager container, int position);

    /** Whether the child view belongs to the page key. */
    public abstract boolean isViewFromObject(View view, Object object);
}
