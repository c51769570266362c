/*
 * Holds layout metrics and colours as mutable statics that are filled in once at startup, and
 * derives scaled sizes, fitted text sizes and ready-made views from them. The builders read the
 * statics at call time, so they belong after the metrics are set; before that, margins, gaps and
 * heights are 0 and density is 1. Every built view gets a generated id, and its RelativeLayout
 * params place it below a given id, so callers chain views top to bottom. Text fitting lowers a
 * size in half-pixel steps until the widest line fits.
 */
package common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaDataSource;
import android.media.MediaPlayer;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.InputType;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.pullups.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * Screen metrics set by MainActivity.onCreate, the colours, text fitting and formatting, and the
 * builders of the titles, messages, inputs and buttons the pages and dialogs share.
 */
public final class ScreenMetrics {

    // ---- metrics (set in MainActivity.onCreate) ----------------------------
    public static float density = 1f;
    /**
     * Read by scaled(); while it is 0, every scaled size is 0.
     */
    public static int screenWidth;
    public static int screenHeight;
    /** Left and right inset when a landscape screen is narrowed to a portrait width. */
    public static int sideInset;
    /** Title text size (px). */
    public static float baseTextSize;
    /** Height of a page or dialog title. */
    public static int itemHeight;
    /** Body text size (px). */
    public static int subtitleSize;
    public static int margin;
    public static int buttonHeight;
    /**
     * Window width that BaseDialog gives every dialog; at 0 the window keeps its default width.
     */
    public static int contentWidth;
    public static int smallGap;
    public static int tinyGap;
    public static int totalGap;
    public static int rowHeight;
    /** Smallest counter height, also the largest timer text size. */
    public static int minHeight;

    // ---- colours -------------------------------------------------------------
    public static int textColor = Color.WHITE;
    public static int secondaryTextColor = 0xFFCCCCCC;
    public static int grayColor = 0xFF808080;
    public static int accentColor = 0xFFFF9800;
    public static int backgroundColor = 0xFF000000;
    /**
     * Fill of dialog backgrounds and of button pills, so buttons blend into the dialog behind
     * them.
     */
    private static final int DIALOG_COLOR = 0xFF262626;

    private ScreenMetrics() {
    }

    /** Density-independent pixels to pixels. */
    public static int dp(int value) {
        // Rounded to the nearest pixel: at density 2.75, dp(10) is 27.5, which rounds to 28.
        return Math.round(value * density);
    }

    /** A size in dp on a 360-dp-wide screen, in pixels scaled to this screen's width. */
    public static int scaled(int value) {
        // The product is taken in int and then divided as a float: on a 1080-px-wide screen,
        // scaled(16) is 17280 / 360 = 48.
        return Math.round(value * screenWidth / 360f);
    }

    // ---- text fitting ---------------------------------------------------------

    /** Largest size up to maxSize at which every line of the text is at most maxWidth wide. */
    public static float fitTextSize(String text, float maxSize, float maxWidth, Typeface typeface) {
        TextPaint paint = new TextPaint();
        paint.setTypeface(typeface);
        // Each pass measures at the current size and drops by 0.5 px while the widest line is too
        // wide. The loop ends at 1 px or below, so a text that never fits comes back at 1 or just
        // under, not at a size that fits. A maxSize of 1 or less is returned without being
        // measured.
        float size = maxSize;
        while (size > 1f) {
            paint.setTextSize(size);
            float widest = 0f;
            // Each line is measured separately and the widest one decides. An empty text splits
            // into one empty line that measures 0, so it keeps maxSize.
            for (String line : text.split("\n")) {
                widest = Math.max(widest, paint.measureText(line));
            }
            if (widest <= maxWidth) {
                break;
            }
            size -= 0.5f;
        }
        return size;
    }

    /** Height of the text wrapped at the width: its lines at 1.2 times the text size each. */
    public static int measureTextHeight(Context context, String text, float textSize, int width, Typeface typeface) {
        TextPaint paint = new TextPaint();
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        // Math.max keeps the layout width at least 1 when the given width is zero or negative; at
        // width 1, nearly every character lands on its own line.
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(1, width))
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
        // The height is the line count times 1.2 times the size, not the layout's own height:
        // three lines at 40 px give 3 * 40 * 1.2 = 144.
        return Math.round(layout.getLineCount() * textSize * 1.2f);
    }

    /** Text size at which the longest of the labels fits a button of the width. */
    public static float fitButtonTextSize(Context context, int[] resIds, float width) {
        // Only the longest label by character count is fitted, starting at 45 percent of the
        // button height and within 85 percent of the width, so all labels in the set can share one
        // size. With a buttonHeight of 120 the search starts at 54 px.
        return fitTextSize(longestString(context, resIds), buttonHeight * 0.45f, width * 0.85f,
                FontType.ROBOTO_LIGHT.getTypeface(context));
    }

    /** The longest of the strings. */
    public static String longestString(Context context, int[] resIds) {
        // Starting from an empty string makes an empty id array return "". When two strings have
        // the same length, the first one stays.
        String longest = "";
        for (int id : resIds) {
            String s = context.getString(id);
            if (s.length() > longest.length()) {
                longest = s;
            }
        }
        return longest;
    }

    /** The texts one per line. */
    public static String joinLines(String... lines) {
        return TextUtils.join("\n", lines);
    }

    public static boolean isRtl() {
        // Direction comes from the default locale, not from any view's configuration.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    // ---- formatting -------------------------------------------------------------

    /** Seconds as mm:ss, e.g. 95 gives "01:35". */
    public static String formatTime(int seconds) {
        // Locale.US keeps ASCII digits. Minutes are not wrapped at an hour, so 3700 seconds gives
        // "61:40".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** A count of reps in the locale's digits. */
    public static String formatCount(int count) {
        // Uses the default locale, unlike formatTime, so a locale with its own digits shows them.
        return String.format(Locale.getDefault(), "%d", count);
    }

    // ---- feedback ---------------------------------------------------------------

    public static void vibrate(Context context) {
        // Does nothing on a device without a vibrator; otherwise it gives one 300 ms pulse at the
        // default strength.
        Vibrator vibrator = context.getSystemService(Vibrator.class);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    /** Plays a sound from the assets once. */
    public static void playSound(Context context, String asset) {
        final byte[] data;
        // The whole asset is read into memory before any player exists. A missing or unreadable
        // asset ends the call silently.
        try (InputStream in = context.getAssets().open(asset)) {
            data = in.readAllBytes();
        } catch (IOException e) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            // The player reads the in-memory copy through this source. readAt returns -1 at or
            // past the end and otherwise copies at most the bytes left: with 1000 bytes, a read of
            // 4096 at position 900 copies 100.
            player.setDataSource(new MediaDataSource() {
                @Override
                public int readAt(long position, byte[] buffer, int offset, int size) {
                    if (position >= data.length) {
                        return -1;
                    }
                    int count = (int) Math.min(size, data.length - position);
                    System.arraycopy(data, (int) position, buffer, offset, count);
                    return count;
                }

                @Override
                public long getSize() {
                    return data.length;
                }

                @Override
                public void close() {
                }
            });
            // Each call owns its own player and releases it when playback finishes. If prepare or
            // start fails, the catch releases it at once instead.
            player.setOnCompletionListener(MediaPlayer::release);
            // prepare() is synchronous, so the calling thread waits while the data is parsed.
            player.prepare();
            player.start();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            // a sound the device cannot decode is skipped
            player.release();
        }
    }

    // ---- backgrounds -----------------------------------------------------------

    /** Rounded dark background of a dialog. */
    public static Drawable dialogBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(DIALOG_COLOR);
        drawable.setCornerRadius(dp(10));
        return drawable;
    }

    /** Plain background of a full-screen panel. */
    public static Drawable backgroundDrawable() {
        return new ColorDrawable(backgroundColor);
    }

    /** Pill of the height filled with the colour, with a thin border of the stroke colour. */
    public static GradientDrawable roundedBackground(int color, int strokeColor, int height) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // A corner radius of half the height gives the rectangle semicircular ends. The stroke
        // stays at least 1 px even when dp(1) rounds to 0.
        drawable.setCornerRadius(height / 2f);
        drawable.setStroke(Math.max(1, dp(1)), strokeColor);
        return drawable;
    }

    // ---- view builders ------------------------------------------------------------

    private static TextView text(Context context, int resId, float size, FontType font) {
        TextView view = new TextView(context);
        view.setId(View.generateViewId());
        view.setText(resId);
        view.setTextColor(textColor);
        view.setTypeface(font.getTypeface(context));
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        return view;
    }

    /** Title at the top of a page, one title height tall. */
    public static TextView createTitle(int resId, Context context) {
        // The argument order here is (resId, context), the reverse of createDialogTitle.
        TextView view = text(context, resId, baseTextSize, FontType.ROBOTO_LIGHT);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        view.setLayoutParams(params);
        return view;
    }

    /** Title at the top of a dialog. */
    public static TextView createDialogTitle(Context context, int resId) {
        TextView view = text(context, resId, baseTextSize, FontType.ROBOTO_REGULAR);
        view.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.setMargins(margin, tinyGap, margin, 0);
        view.setLayoutParams(params);
        return view;
    }

    /** Centred message of a dialog below the view with the id. */
    public static TextView createDialogMessage(Context context, int resId, int belowId) {
        TextView view = text(context, resId, subtitleSize, FontType.ROBOTO_LIGHT);
        view.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, belowId);
        // The bottom margin of totalGap is the space between the message and whatever is anchored
        // below it.
        params.setMargins(margin, tinyGap, margin, totalGap);
        view.setLayoutParams(params);
        return view;
    }

    /** Field label of the text size below the view with the id. */
    public static TextView createLabel(Context context, int resId, float textSize, int belowId) {
        TextView view = text(context, resId, textSize, FontType.ROBOTO_BOLD);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, belowId);
        params.setMargins(margin, smallGap, margin, 0);
        view.setLayoutParams(params);
        return view;
    }

    /** Single-line text input below the view with the id. */
    public static EditText createInput(int belowId, Context context) {
        // The params fix the height at rowHeight, so a caller that wants several lines must reset
        // both the single-line flag and this height.
        EditText view = new EditText(context);
        view.setId(View.generateViewId());
        view.setSingleLine(true);
        view.setInputType(InputType.TYPE_CLASS_TEXT);
        view.setTextColor(textColor);
        view.setTypeface(FontType.ROBOTO_REGULAR.getTypeface(context));
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleSize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
        params.addRule(RelativeLayout.BELOW, belowId);
        params.setMargins(margin, tinyGap, margin, 0);
        view.setLayoutParams(params);
        return view;
    }

    /** Centred horizontal row for buttons below the view with the id. */
    public static LinearLayout createButtonRow(int belowId, Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setId(View.generateViewId());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, belowId);
        params.setMargins(margin, smallGap, margin, smallGap);
        row.setLayoutParams(params);
        return row;
    }

    /** Rounded button with the label at the text size. */
    public static Button createButton(Context context, int resId, float textSize) {
        Button button = new Button(context);
        button.setId(View.generateViewId());
        button.setText(resId);
        button.setAllCaps(false);
        button.setTextColor(textColor);
        button.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(context));
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // The pill radius uses buttonHeight, matching the fixed height in the params below.
        button.setBackground(roundedBackground(DIALOG_COLOR, textColor, buttonHeight));
        // These are LinearLayout params, so the button belongs in a LinearLayout such as the row
        // from createButtonRow; createShareButton replaces them with RelativeLayout params.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, buttonHeight);
        params.setMargins(tinyGap, 0, tinyGap, 0);
        button.setLayoutParams(params);
        return button;
    }

    /** Centred share button below the view with the id. */
    public static Button createShareButton(int belowId, Context context) {
        Button button = createButton(context, R.string.share_app, subtitleSize);
        button.setPadding(smallGap, 0, smallGap, 0);
        // New RelativeLayout params replace the ones createButton set, so this button can sit
        // directly in a RelativeLayout, centred below the anchor.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, buttonHeight);
        params.addRule(RelativeLayout.BELOW, belowId);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(0, smallGap, 0, smallGap);
        button.setLayoutParams(params);
        return button;
    }
}
