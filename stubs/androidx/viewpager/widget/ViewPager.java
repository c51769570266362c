// Stand-in for the androidx ViewPager: a small horizontal pager that lays its
// adapter's pages side by side, shows one page at a time and moves one page per horizontal swipe.
package androidx.viewpager.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {

    /** Told about the newly selected page. */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    /** Page-change listeners. */
    public List<OnPageChangeListener> onPageChangeListeners;

    private PagerAdapter adapter;
    private Object[] pages = new Object[0];
    private int current;
    private final int touchSlop;
    private float downX;
    private float downY;
    private int downScroll;
    private boolean dragging;

    public ViewPager(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter pagerAdapter) {
        if (adapter != null) {
            for (Object page : pages) {
                adapter.destroyItem(this, page);
            }
        }
        adapter = pagerAdapter;
        current = 0;
        // Every page is created at once; androidx creates only the current page and its neighbours
        // within its offscreen page limit.
        pages = new Object[pagerAdapter == null ? 0 : pagerAdapter.getCount()];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = pagerAdapter.instantiateItem(this, i);
        }
        scrollTo(0, 0);
        requestLayout();
    }

    public int getCurrentItem() {
        return current;
    }

    /** Shows the page at the position (kept within the pages) and tells the listeners if it changed. */
    public void setCurrentItem(int position) {
        int target = Math.max(0, Math.min(position, pages.length - 1));
        boolean changed = target != current;
        current = target;
        // Jumps without animation; androidx's setCurrentItem(int) scrolls smoothly once the pager
        // has been laid out.
        scrollTo(current * getWidth(), 0);
        // Only onPageSelected is called; androidx listeners are also told scroll offsets and
        // scroll-state changes.
        if (changed && onPageChangeListeners != null) {
            for (OnPageChangeListener listener : new ArrayList<>(onPageChangeListeners)) {
                listener.onPageSelected(current);
            }
        }
    }

    private int positionOf(View child) {
        for (int i = 0; i < pages.length; i++) {
            if (adapter.isViewFromObject(child, pages[i])) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = positionOf(child);
            if (position >= 0) {
                child.layout(position * width, 0, (position + 1) * width, b - t);
            }
        }
        scrollTo(current * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    /** Follows a finger: true once it moved sideways past the touch slop (a drag). */
    private boolean track(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            downScroll = getScrollX();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(event.getX() - downX);
            dragging |= dx > touchSlop && dx > Math.abs(event.getY() - downY);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pages.length == 0) {
            return false;
        }
        track(event);
        int width = getWidth();
        float dx = event.getX() - downX;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && dragging) {
            scrollTo(Math.max(0, Math.min((int) (downScroll - dx), (pages.length - 1) * width)), 0);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // a drag over a quarter of the width turns one page in its direction
            boolean turn = action == MotionEvent.ACTION_UP && dragging && Math.abs(dx) > width / 4f;
            dragging = false;
            // Velocity plays no part here; androidx also turns a page on a fast fling and
            // otherwise rounds by how far the drag went.
            setCurrentItem(turn ? (dx < 0 ? current + 1 : current - 1) : current);
        }
        return true;
    }
}
