// Stand-in for the androidx ViewPager's PagerAdapter (obfuscated as r3.a): hands the pager its pages.
package r3;

import android.view.View;

public abstract class a_2 {
    /** Removes the page object at the position from the container. */
    public abstract void a(b_2 container, Object object);

    /** Number of pages. */
    public abstract int b();

    /** Creates (or hands out) the page for the position, adds it to the container and returns its key. */
    public abstract Object c(b_2 container, int position);

    /** Whether the child view belongs to the page key. */
    public abstract boolean d(View view, Object object);
}
