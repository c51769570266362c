/*
 * Builds each toast from its own TextView instead of the system layout: the text is centred in the
 * theme text colour on a rounded rectangle filled with the kind's colour. show() resolves a string
 * resource and passes the text to showText().
 */
package common;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/** Short messages at the bottom of the screen, coloured by kind. */
public final class ToastHelper {

    /**
     * All three colours have the same top byte, which is the alpha in ARGB, so every kind of toast
     * is equally translucent.
     */
    public enum ToastType {
        TOAST_DEFAULT(0xE0303030),
        TOAST_ERROR(0xE0C62828),
        TOAST_SUCCESS(0xE02E7D32);

        public final int color;

        ToastType(int color) {
            this.color = color;
        }
    }

    private ToastHelper() {
    }

    public static void show(Context context, int resId, ToastType type) {
        showText(context, context.getString(resId), type);
    }

    public static void showText(Context context, String text, ToastType type) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(ScreenMetrics.textColor);
        view.setGravity(Gravity.CENTER);
        // Padding and corner radius both come from dp(12): 12 dp at the sides, 6 dp at the top and
        // bottom, and a corner radius equal to the side padding.
        int pad = ScreenMetrics.dp(12);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(type.color);
        background.setCornerRadius(pad);
        view.setBackground(background);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
