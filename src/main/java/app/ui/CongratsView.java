/*
 * Lays out a title, a trophy image and a message from top to bottom in a RelativeLayout. The image
 * size and its margins come from the screen height held in ScreenMetrics. Each child gets a
 * generated id so the next child can be placed BELOW it.
 */
package app.ui;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import common.FontType;
import common.ScreenMetrics;

/**
 * Displays a congratulations message below a trophy image.
 */
public final class CongratsView extends RelativeLayout {

    public final TextView titleView;

    public CongratsView(MainActivity context) {
        super(context);
        // title display
        titleView = ScreenMetrics.createTitle(R.string.dialog_congrats_title, context);
        this.addView(titleView);
        // calculate image view dimensions
        final int size = (int) (ScreenMetrics.screenHeight * 0.25);
        final ImageView imageView = new ImageView(context);
        imageView.setId(View.generateViewId());
        imageView.setAlpha(0.70f);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.mipmap.trophy);
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(size,size);
        imgParams.addRule(RelativeLayout.BELOW, titleView.getId());
        imgParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The top and bottom gaps are 7% and 5% of the screen height, for example 134 and 96 px on
        // a 1920 px screen, after truncation to int.
        imgParams.setMargins(0, (int) (ScreenMetrics.screenHeight * 0.07), 0, (int) (ScreenMetrics.screenHeight * 0.05));
        this.addView(imageView, imgParams);
        // message text
        final TextView msg = new TextView(context);
        msg.setId(View.generateViewId());
        msg.setTextColor(ScreenMetrics.textColor);
        msg.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(context));
        msg.setGravity(Gravity.CENTER);
        // COMPLEX_UNIT_PX makes subtitleSize be read as raw pixels rather than scaled sp.
        msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenMetrics.subtitleSize);
        msg.setText(R.string.dialog_congrats_message);
        // layout text and add to parent
        RelativeLayout.LayoutParams msgParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        msgParams.addRule(RelativeLayout.BELOW, imageView.getId());
        msgParams.setMargins(ScreenMetrics.margin, ScreenMetrics.margin, ScreenMetrics.margin, ScreenMetrics.margin);
        this.addView(msg, msgParams);
    }

}
