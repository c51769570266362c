/*
 * An ImageView holding a mutable level, starting at 0, and a width and height fixed at
 * construction.
 */
package ui.clicks;

import android.widget.ImageView;

import com.belritor.pullups.main.MainActivity;

public final class IconView extends ImageView {
    public int level = 0;
    public final int width;
    public final int height;

    public IconView(MainActivity activity, int width_, int height_) {
        super(activity);
        width = width_;
        height = height_;
    }
}
