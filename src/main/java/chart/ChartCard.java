/*
 * Draws the test history as a line chart under a title and a thin divider. The inner ChartView
 * re-reads the history from WorkoutPrefs for the card's profile on every draw. It maps the values
 * to coordinates with points, then draws segments, dots and value labels with the two paints set
 * up in the constructor. A null profile is drawn as an empty history.
 */
package chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import common.ScreenMetrics;

import java.util.ArrayList;

import model.ExerciseType;
import model.UserProfile;
import prefs.WorkoutPrefs;

/** History page (pager page 2): the profile's test results as a line, oldest on the left. */
public final class ChartCard extends RelativeLayout {
    public final MainActivity context;
    public ExerciseType exerciseType = ExerciseType.PULLUPS;
    public UserProfile profile;
    public final TextView title;
    public final View divider;
    public final ChartView chartView;
    /**
     * Its stroke width also sets the dot radius and the label offset in onDraw.
     */
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final class ChartView extends View {
        public ChartView() {
            super(context);
        }

        /** x0, y0, x1, y1, ...: results spread evenly over the width, the best at the top inset, 0 at the bottom. */
        public float[] points(ArrayList<Integer> history, int width, int height) {
            float inset = ScreenMetrics.margin;
            // max starts at 1 so an all-zero history never divides by zero; zeros then sit at the
            // bottom inset.
            int max = 1;
            for (int value : history) {
                max = Math.max(max, value);
            }
            int n = history.size();
            float[] points = new float[n * 2];
            for (int i = 0; i < n; i++) {
                // A single value is placed at the middle of the width, which avoids dividing by n
                // - 1 = 0. For width 300, inset 10 and n 3, the x values are 10, 150 and 290.
                points[2 * i] = n > 1 ? inset + i * (width - 2 * inset) / (n - 1) : width / 2f;
                // For height 200, inset 10 and max 20: a value of 20 gives y 10, a value of 10
                // gives y 100, and a value of 0 gives y 190.
                points[2 * i + 1] = height - inset - (height - 2 * inset) * history.get(i) / max;
            }
            return points;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The history is read during drawing, so new results appear only after the view is
            // invalidated and redrawn.
            ArrayList<Integer> history = profile == null ? new ArrayList<>() : WorkoutPrefs.getHistory(context, profile);
            // The empty message is drawn at the centre and drawing then goes on; with no points,
            // the loop below draws nothing.
            if (history.isEmpty()) {
                canvas.drawText(context.getString(R.string.tab_chart_empty), getWidth() / 2f, getHeight() / 2f, textPaint);
            }
            float[] points = points(history, getWidth(), getHeight());
            float stroke = linePaint.getStrokeWidth();
            for (int i = 0; i < points.length; i += 2) {
                if (i > 0) {
                    canvas.drawLine(points[i - 2], points[i - 1], points[i], points[i + 1], linePaint);
                }
                // The dot radius is 1.5 times the stroke width, and the label baseline sits three
                // stroke widths above the point.
                canvas.drawCircle(points[i], points[i + 1], stroke * 1.5f, linePaint);
                canvas.drawText(String.valueOf(history.get(i / 2)), points[i], points[i + 1] - stroke * 3, textPaint);
            }
        }
    }

    public ChartCard(int pageHeight, MainActivity activity) {
        super(activity);
        context = activity;
        title = ScreenMetrics.createTitle(R.string.tab_chart_title, activity);
        addView(title);
        divider = new View(activity);
        divider.setId(View.generateViewId());
        LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenMetrics.dp(1));
        dividerParams.addRule(BELOW, title.getId());
        dividerParams.setMargins(ScreenMetrics.margin, 0, ScreenMetrics.margin, 0);
        addView(divider, dividerParams);
        linePaint.setStrokeWidth(ScreenMetrics.dp(2));
        textPaint.setColor(ScreenMetrics.textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(ScreenMetrics.subtitleSize);
        chartView = new ChartView();
        // Two thirds of the page height when it is known, so 900 gives 600; a pageHeight of 0 or
        // less makes the chart fill the parent.
        LayoutParams chartParams = new LayoutParams(LayoutParams.MATCH_PARENT, pageHeight > 0 ? pageHeight * 2 / 3 : LayoutParams.MATCH_PARENT);
        chartParams.addRule(BELOW, divider.getId());
        chartParams.setMargins(ScreenMetrics.margin, ScreenMetrics.margin, ScreenMetrics.margin, ScreenMetrics.margin);
        addView(chartView, chartParams);
    }
}
