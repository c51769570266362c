/*
 * Builds a plain-text share message for a level-up and opens the system chooser with it. The
 * stored total replaces the placeholder in the share template. The app name in quotes is then
 * appended, followed by a store link built from this app's package name.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import app.util.TextUtil;

public final class ShareClickListener implements View.OnClickListener {

    public final LevelUpDialog.LevelUpContent dialogContent;
    public final MainActivity activity;
    public final String totalText;

    public ShareClickListener(LevelUpDialog.LevelUpContent content, MainActivity context, String total) {
        dialogContent = content;
        activity = context;
        totalText = total;
    }

    @Override
    public void onClick(View v) {
        String shareText = "" + activity.getString(R.string.dialog_levelup_share_text_pullups);
        // Every "%%" in the template is replaced by the total; for example, a total of 250 turns
        // "%% reps" into "250 reps".
        shareText = shareText.replace("%%", totalText);
        shareText = TextUtil.append(shareText, " \"").append(activity.getString(R.string.app_name)).append("\"").toString();
        shareText = TextUtil.append(shareText, "\nhttps://play.google.com/store/apps/details?id=").append(activity.getPackageName()).toString();
        String title = activity.getResources().getString(R.string.share_app);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
