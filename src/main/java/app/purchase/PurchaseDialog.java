/*
 * Builds a purchase dialog that offers a monthly subscription and a lifetime product, with an
 * optional red promo banner holding a countdown. The dialog constructor sets the activity and
 * product first. The inner PurchaseLayout then builds its views in code and writes the countdown
 * text, both radio buttons, the purchase label and the accent colour back into the dialog's
 * fields. It ends by calling updateSelection. The static helpers read those shared fields, so they
 * only work once the layout has been built. Showing, dismissing and every button action are handed
 * to separate listener objects.
 */
package app.purchase;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.emoji2.text.n_2;

import common.BaseDialog;
import common.FontType;
import common.ScreenMetrics;
import model.ExerciseType;
import prefs.WorkoutPrefs;
import app.ui.ReadyButtonListener;
import app.ui.WorkoutButtonListener;
import ui.clicks.ViewClickHandler;
import app.ui.DispatchClickListener;
import app.util.TextConcat;
import app.util.TextFormat;

import com.belritor.pullups.R;
import com.belritor.pullups.main.MainActivity;

import java.util.Timer;

public final class PurchaseDialog extends BaseDialog {

	public final MainActivity activity;
	public final ExerciseType product;
	/**
	 * Created by PurchaseLayout even when no promo runs, and rewritten by updateCountdown.
	 */
	public TextView countdownText;
	public Timer countdownTimer;
	public RadioButton monthlyButton;
	public RadioButton lifetimeButton;
	public TextView purchaseButton;
	/**
	 * Colours the title, the selected option's text and radio tint, and the purchase button fill.
	 * It is a semi-opaque red-orange while the promo runs, otherwise the product colour.
	 */
	public int accentColor;

	public PurchaseDialog(final MainActivity mainActivity) {
		super(mainActivity);
		// activity and product must be set before setContentView below. The PurchaseLayout
		// constructor reads product for the accent colour and calls updateCountdown and
		// updateSelection, which read activity.
		activity = mainActivity;
		product = ExerciseType.PULLUPS;

		setContentView(new PurchaseLayout(mainActivity));
		setCancelable(true);

		// The layout is fully built inside this constructor, so both listeners find every field
		// already filled.
		setOnShowListener(new PurchaseShowListener(this));

		setOnDismissListener(new PurchaseDismissListener(this));
	}

	/**
	 * Inner class so it can write the enclosing dialog's fields. Views are positioned by BELOW
	 * rules on ids generated earlier, so the order of construction matters.
	 */
	public final class PurchaseLayout extends RelativeLayout {

		public final PurchaseDialog dialog = PurchaseDialog.this;

		{
			// The initializer runs right after the RelativeLayout super constructor, before any
			// child view is added.
			setBackground(ScreenMetrics.backgroundDrawable());
		}

		public PurchaseLayout(final MainActivity mainActivity) {
			super(mainActivity);

			// Billing Promo timer
			boolean purchased = WorkoutPrefs.isPremium(mainActivity);
			// Starts the promo once. If the user is not premium, n_2.r gives zero or less, and the
			// PROMO_1_STARTED flag in the private "powerups_pullups_prefs" file is not yet 1, the
			// flag is set to 1 and the current wall-clock time is saved as KEY_PROMO_TIME. Because
			// the flag stays at 1, later openings never overwrite that start time.
			if (!purchased && n_2.r(mainActivity) <= 0) {
				long p1start = mainActivity.getSharedPreferences("powerups_pullups_prefs", 0).getLong("PROMO_1_STARTED", 0);
				if (p1start != 1) {
					SharedPreferences.Editor editor = mainActivity.getSharedPreferences("powerups_pullups_prefs", 0).edit();
					editor.putLong("PROMO_1_STARTED", 1);
					editor.apply();
					final long curTime = System.currentTimeMillis();
					editor = mainActivity.getSharedPreferences("powerups_pullups_prefs", 0).edit();
					editor.putLong("KEY_PROMO_TIME", curTime);
					editor.apply();
				}
			}
			// n_2.r is called again after the writes above instead of reusing the earlier result.
			// Any positive value turns on the promo panel and the discounted product ids.
			boolean promoOn = (n_2.r(mainActivity) > 0);
			accentColor = promoOn ? Color.argb(200, 240, 75, 55) : product.getColor();

			RelativeLayout promoRt = new RelativeLayout(mainActivity);
			promoRt.setId(View.generateViewId());
			float promoMesStroke = ScreenMetrics.dp(15);
			int promoBkColor = Color.argb(175, 240, 40, 40);
			GradientDrawable gd = new GradientDrawable();
			gd.setShape(GradientDrawable.RECTANGLE);
			// GradientDrawable takes x/y radius pairs in the order top-left, top-right,
			// bottom-right, bottom-left, so only the two top corners are rounded.
			gd.setCornerRadii(new float[] { promoMesStroke, promoMesStroke, promoMesStroke, promoMesStroke, 0, 0, 0, 0 });
			gd.setColor(promoBkColor);
			promoRt.setBackground(gd);

			float promoMesTextSize = ScreenMetrics.fitTextSize(mainActivity.getString(R.string.promo_msg), ScreenMetrics.dp(30), ScreenMetrics.screenWidth * 0.67f, FontType.ROBOTO_BOLD.getTypeface(mainActivity));
			// Truncated to whole pixels: a message size of 25.7 gives 30.84, which is stored as
			// 30.
			final float promoTitleTextSize = (int) (promoMesTextSize * 1.2);
			// Sized from a fixed sample in the HH:MM:SS shape that updateCountdown writes, so the
			// countdown's size does not depend on the value shown.
			final float countdownTextSize = ScreenMetrics.fitTextSize("23:59:59", ScreenMetrics.dp(60), ScreenMetrics.screenWidth * 0.65f, FontType.ROBOTO_BOLD.getTypeface(mainActivity));

			TextView promoTitle = new TextView(mainActivity);
			promoTitle.setId(View.generateViewId());
			promoTitle.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			promoTitle.setTextColor(Color.WHITE);
			promoTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, promoTitleTextSize);
			promoTitle.setTypeface(FontType.ROBOTO_BOLD.getTypeface(mainActivity));
			promoTitle.setText(R.string.promo_title);
			// The row is 1.5 times the title text size tall, and the title text sits at its
			// bottom.
			RelativeLayout.LayoutParams promoTitleParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (promoTitleTextSize * 1.5));
			promoTitleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			promoTitleParams.addRule(RelativeLayout.CENTER_VERTICAL);
			// Seven density-scaled pixels computed from the display density. The promo message
			// gets the same margin at its bottom.
			promoTitleParams.topMargin = (int) (7 * mainActivity.getResources().getDisplayMetrics().density);
			promoRt.addView(promoTitle, promoTitleParams);

			countdownText = new TextView(mainActivity);
			countdownText.setId(View.generateViewId());
			countdownText.setGravity(Gravity.CENTER);
			countdownText.setTextColor(Color.WHITE);
			countdownText.setTextSize(TypedValue.COMPLEX_UNIT_PX, countdownTextSize);
			countdownText.setTypeface(FontType.ROBOTO_BOLD.getTypeface(mainActivity));
			countdownText.setPadding(0, 0, 0, 0);
			RelativeLayout.LayoutParams countdownTextParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// The panel stacks title, countdown and message through BELOW rules on generated ids,
			// so each id must exist before the next view refers to it.
			countdownTextParams.addRule(RelativeLayout.BELOW, promoTitle.getId());
			countdownTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
			promoRt.addView(countdownText, countdownTextParams);

			TextView promoMesText = new TextView(mainActivity);
			promoMesText.setId(View.generateViewId());
			promoMesText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
			promoMesText.setTextColor(Color.WHITE);
			promoMesText.setTextSize(TypedValue.COMPLEX_UNIT_PX, promoMesTextSize);
			promoMesText.setText(R.string.promo_msg);
			promoMesText.setTypeface(FontType.ROBOTO_BOLD.getTypeface(mainActivity));
			RelativeLayout.LayoutParams promoTextParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			promoTextParams.addRule(RelativeLayout.BELOW, countdownText.getId());
			promoTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
			promoTextParams.bottomMargin = (int) (7 * mainActivity.getResources().getDisplayMetrics().density);
			promoRt.addView(promoMesText, promoTextParams);

			RelativeLayout.LayoutParams ppromoTextParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			ppromoTextParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			promoRt.setLayoutParams(ppromoTextParams);
			addView(promoRt);
			// The panel is always built, so countdownText exists without a promo. It is only
			// hidden with GONE and then takes no space.
			promoRt.setVisibility(promoOn ? VISIBLE : GONE);

			// Fills the countdown once at construction, which needs countdownText assigned above.
			updateCountdown(PurchaseDialog.this);

			TextView titleText = ScreenMetrics.createDialogTitle(mainActivity, R.string.purchase_dlg_title);
			titleText.setTextColor(accentColor);
			addView(titleText);
			// Only one header shows: the plain title without a promo, the promo panel with one.
			titleText.setVisibility(promoOn ? GONE : VISIBLE);

			// Monthly
			final String monthly = mainActivity.getString(R.string.purchase_1month);

			// Lifetime
			final String lifetime = mainActivity.getString(R.string.purchase_lifetime);

			// Both option labels share one size, fitted to the two texts joined, so the longer one
			// decides it.
			final float purchaseTextSize = ScreenMetrics.fitTextSize(ScreenMetrics.joinLines(monthly, lifetime), ScreenMetrics.dp(20), ScreenMetrics.screenWidth * 0.5f, FontType.ROBOTO_BOLD.getTypeface(mainActivity));

			// During the promo the discounted id is priced. The price is the string cached under
			// IAB_PRICE_ plus the id, or empty when nothing is cached.
			String priceMo = PurchaseHelper.getPrice(mainActivity, promoOn ? "pullups_1month_discount" : "pullups_1month");

			// With no cached price only the label shows. With a price of 4.99 the text becomes the
			// label, a newline, "4.99 / " and the per-month string.
			String s = "".equals(priceMo) ? monthly : monthly + "\n" + priceMo + " / " + mainActivity.getString(R.string.purchase_per_month);
			// The option description is appended to the builder returned by
			// TextFormat.withNewline.
			StringBuilder sb = TextFormat.withNewline(s, "\n");
			sb.append(mainActivity.getString(R.string.purchase_1month_desc));
			final String monthlyText = sb.toString();

			String priceLifetime = PurchaseHelper.getPrice(mainActivity, promoOn ? "pullups_pro_discount" : "pullups_pro");

			// Built like the monthly text, but without a per-month suffix.
			s = "".equals(priceLifetime) ? lifetime : TextConcat.join(lifetime, "\n", priceLifetime);
			sb = TextFormat.withNewline(s, "\n");
			sb.append(mainActivity.getString(R.string.purchase_lifetime_desc));
			String lifetimeText = sb.toString();

			final String btnText = mainActivity.getString(R.string.purchase_btn_subscribe);
			final String purText = mainActivity.getString(R.string.btn_purchase);

			final String titanText = mainActivity.getString(R.string.purchase_btn_titan);

			final String reText = mainActivity.getString(R.string.purchase_btn_recover);
			// The labels are upper-cased before fitting because the button views use setAllCaps.
			// The shared size therefore allows for the capitalised width.
			final float buttonTextSize = ScreenMetrics.fitTextSize(ScreenMetrics.joinLines(btnText, purText, reText, titanText).toUpperCase(), ScreenMetrics.dp(22), ScreenMetrics.screenWidth * 0.55f, FontType.ROBOTO_BOLD.getTypeface(mainActivity));

			// Button height is the larger of dp(45) and 2.3 times the button text size. For 24px
			// text, 55.2 is truncated to 55 whenever that beats the minimum.
			int butonHt = (int) Math.max(ScreenMetrics.dp(45), buttonTextSize * 2.3);

			int maxMesSize = ScreenMetrics.dp(20);
			final String message = mainActivity.getString(R.string.purchase_dlg_message2);
			float messageTextSize = maxMesSize;
			// Shrinks the message one pixel at a time from dp(20). It stops once the measured
			// height, wrapped at 55% of screen width, is at most 30% of screen height; on a
			// 2000px-tall screen that limit is 600px.
			while (ScreenMetrics.measureTextHeight(mainActivity, message, messageTextSize, (int) (ScreenMetrics.screenWidth * 0.55), FontType.ROBOTO_REGULAR.getTypeface(mainActivity)) > ScreenMetrics.screenHeight * 0.30) {
				messageTextSize--;
			}

			int textMargin = ScreenMetrics.dp(20);
			TextView messageText = new TextView(activity);
			messageText.setId(View.generateViewId());
			messageText.setTextColor(ScreenMetrics.accentColor);
			messageText.setTypeface(FontType.ROBOTO_REGULAR.getTypeface(mainActivity));
			messageText.setGravity(Gravity.START);
			messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTextSize);
			messageText.setText(message);

			RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// Anchors the message below whichever header was made visible above.
			textParams.addRule(RelativeLayout.BELOW, promoOn ? promoRt.getId() : titleText.getId());
			textParams.setMargins(textMargin, textMargin, textMargin, textMargin / 2);
			addView(messageText, textParams);

			RadioGroup buttonGroup = new RadioGroup(mainActivity);
			buttonGroup.setId(View.generateViewId());
			buttonGroup.setOrientation(LinearLayout.VERTICAL);
			RelativeLayout.LayoutParams buttonGroupParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			buttonGroupParams.setMargins(textMargin, 0, textMargin, textMargin / 2);
			buttonGroupParams.addRule(RelativeLayout.BELOW, messageText.getId());
			addView(buttonGroup, buttonGroupParams);

			LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			buttonParams.weight = 0.25f;
			buttonParams.bottomMargin = textMargin / 2;

			monthlyButton = new RadioButton(mainActivity);
			monthlyButton.setId(View.generateViewId());
			monthlyButton.setText(monthlyText);
			monthlyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, purchaseTextSize);
			// Adds dp(10) between the radio circle and the multi-line text and keeps the other
			// paddings.
			monthlyButton.setPadding(monthlyButton.getPaddingLeft() + ScreenMetrics.dp(10), monthlyButton.getPaddingTop(), monthlyButton.getPaddingRight(), monthlyButton.getPaddingBottom());
			monthlyButton.setOnClickListener(new DispatchClickListener(7, PurchaseLayout.this));
			buttonGroup.addView(monthlyButton, buttonParams);

			lifetimeButton = new RadioButton(mainActivity);
			lifetimeButton.setId(View.generateViewId());
			lifetimeButton.setText(lifetimeText);
			lifetimeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, purchaseTextSize);
			lifetimeButton.setPadding(lifetimeButton.getPaddingLeft() + ScreenMetrics.dp(10), lifetimeButton.getPaddingTop(), lifetimeButton.getPaddingRight(), lifetimeButton.getPaddingBottom());
			lifetimeButton.setOnClickListener(new WorkoutButtonListener(PurchaseLayout.this, 3));
			buttonGroup.addView(lifetimeButton, buttonParams);

			RelativeLayout purchaseButtonContainer = new RelativeLayout(mainActivity);
			// Filled with the accent colour at alpha 150, so the main action turns red-orange
			// during the promo.
			purchaseButtonContainer.setBackground(makeRoundedBackground(PurchaseDialog.this, accentColor, butonHt));
			purchaseButtonContainer.setId(View.generateViewId());
			RelativeLayout.LayoutParams purchaseButtonContainerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, butonHt);
			int buttonMargin = (int) (textMargin * 0.65);
			purchaseButtonContainerParams.setMargins(textMargin, 0, textMargin, buttonMargin);
			purchaseButtonContainerParams.addRule(RelativeLayout.BELOW, buttonGroup.getId());
			addView(purchaseButtonContainer, purchaseButtonContainerParams);

			// Its text is not set here: updateSelection, called at the end of the constructor,
			// writes it.
			purchaseButton = new TextView(mainActivity);
			purchaseButton.setId(View.generateViewId());
			purchaseButton.setTypeface(FontType.ROBOTO_BOLD.getTypeface(mainActivity));
			purchaseButton.setGravity(Gravity.CENTER);
			purchaseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
			purchaseButton.setAllCaps(true);
			RelativeLayout.LayoutParams purchaseButtonParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			purchaseButtonContainer.addView(purchaseButton, purchaseButtonParams);
			// The container, not the label, takes the clicks, so the whole rounded area acts as
			// the button. The promo state goes to the listener with the activity.
			purchaseButtonContainer.setOnClickListener(new PurchaseClickListener(PurchaseLayout.this, promoOn, mainActivity));

			// Titan button
			RelativeLayout titanButtonContainer = new RelativeLayout(mainActivity);
			int bkColor = ExerciseType.PULLUPS.getColor();
			// A black fill with a pull-ups-colour outline at alpha 150. The corner radius is 15%
			// and the stroke 6% of the button height, so a 55px button gets 8.25 and 3.
			int strokeColor = Color.argb(150, Color.red(bkColor), Color.green(bkColor), Color.blue(bkColor));
			GradientDrawable bgrnd = new GradientDrawable();
			bgrnd.setShape(GradientDrawable.RECTANGLE);
			bgrnd.setCornerRadius(butonHt * 0.15f);
			bgrnd.setStroke((int) (butonHt * 0.06), strokeColor);
			bgrnd.setColor(Color.BLACK);
			titanButtonContainer.setBackground(bgrnd);
			titanButtonContainer.setId(View.generateViewId());
			RelativeLayout.LayoutParams titanButtonParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, butonHt);
			titanButtonParams.setMargins(textMargin, 0, textMargin, buttonMargin);
			titanButtonParams.addRule(RelativeLayout.BELOW, purchaseButtonContainer.getId());
			addView(titanButtonContainer, titanButtonParams);
			ImageView im = new ImageView(mainActivity);
			im.setId(View.generateViewId());
			im.setScaleType(ImageView.ScaleType.FIT_XY);
			im.setImageResource(R.mipmap.btn_titan_pullups);
			RelativeLayout.LayoutParams tparamsim = new RelativeLayout.LayoutParams(butonHt, butonHt);
			tparamsim.addRule(RelativeLayout.ALIGN_PARENT_START);
			tparamsim.addRule(RelativeLayout.CENTER_VERTICAL);
			// A negative start margin of 20% of the button height pushes the square icon partly
			// past the container's left edge; at 55px it is -11.
			tparamsim.leftMargin = (int) (-butonHt * 0.2);
			titanButtonContainer.addView(im, tparamsim);

			TextView titanButton = new TextView(mainActivity);
			titanButton.setId(View.generateViewId());
			titanButton.setTypeface(FontType.ROBOTO_BOLD.getTypeface(mainActivity));
			titanButton.setGravity(Gravity.CENTER);
			titanButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
			titanButton.setText(R.string.purchase_btn_titan);
			titanButton.setAllCaps(true);
			titanButton.setTextColor(ScreenMetrics.accentColor);

			RelativeLayout.LayoutParams pulseButtonParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			titanButtonContainer.addView(titanButton, pulseButtonParams);
			titanButtonContainer.setOnClickListener(new ReadyButtonListener(PurchaseLayout.this, mainActivity, 3));

			// Recover button
			RelativeLayout recoverButtonContainer = new RelativeLayout(mainActivity);
			// Light gray base, made semi-transparent by makeRoundedBackground like the purchase
			// button.
			recoverButtonContainer.setBackground(makeRoundedBackground(PurchaseDialog.this, Color.rgb(192, 192, 192), butonHt));
			recoverButtonContainer.setId(View.generateViewId());
			RelativeLayout.LayoutParams recoverButtonParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, butonHt);
			// As the last button in the stack it takes the full bottom margin instead of 65% of
			// it; with a 40px margin that is 40 against 26.
			recoverButtonParams.setMargins(textMargin, 0, textMargin, textMargin);
			recoverButtonParams.addRule(RelativeLayout.BELOW, titanButtonContainer.getId());
			addView(recoverButtonContainer, recoverButtonParams);

			TextView recoverButton = new TextView(mainActivity);
			recoverButton.setId(View.generateViewId());
			recoverButton.setTypeface(FontType.ROBOTO_BOLD.getTypeface(mainActivity));
			recoverButton.setGravity(Gravity.CENTER);
			recoverButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
			recoverButton.setText(R.string.purchase_btn_recover);
			recoverButton.setTextColor(ScreenMetrics.grayColor);
			recoverButton.setAllCaps(true);
			RelativeLayout.LayoutParams recoverButtonViewParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			recoverButtonContainer.addView(recoverButton, recoverButtonViewParams);
			recoverButtonContainer.setOnClickListener(new RecoverClickListener(PurchaseLayout.this, mainActivity));

			TextView closeButton = new TextView(mainActivity);
			closeButton.setId(View.generateViewId());
			closeButton.setText("x");
			closeButton.setGravity(Gravity.CENTER);
			closeButton.setTextColor(ScreenMetrics.accentColor);
			// Matches the title's text size and row height so the x sits level with the title row.
			// getLayoutParams() must already be non-null here. The x is placed even when the title
			// is GONE, and then lies over the top of the promo panel.
			closeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleText.getTextSize());
			closeButton.setTypeface(FontType.ROBOTO_BOLD.getTypeface(mainActivity));
			closeButton.setOnClickListener(new ViewClickHandler(8, PurchaseLayout.this));
			RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(ScreenMetrics.dp(50), titleText.getLayoutParams().height);
			closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			addView(closeButton, closeParams);

			// Starts with option 2, the lifetime product, selected; this call also gives the
			// purchase button its text.
			updateSelection(PurchaseDialog.this, 2);
		}
	}

	/**
	 * Returns a new rounded rectangle with a corner radius of 15% of height, e.g. 15 for 100. Its
	 * fill is the given colour with its alpha replaced by 150.
	 */
	public static GradientDrawable makeRoundedBackground(PurchaseDialog dialog, int color, int height) {
		GradientDrawable gd = new GradientDrawable();
		gd.setShape(GradientDrawable.RECTANGLE);
		gd.setCornerRadius(height * 0.15f);
		gd.setColor(Color.argb(150, Color.red(color), Color.green(color), Color.blue(color)));
		return gd;
	}

	/**
	 * curSelected 1 marks the monthly option and 2 the lifetime option; any other value leaves
	 * both unchecked and gray. The chosen one gets the accent colour for its text and radio tint,
	 * the other gets gray. The buttons and purchaseButton must already be built.
	 */
	public static void updateSelection(PurchaseDialog dialog, int curSelected) {
		MainActivity mainActivity = dialog.activity;
		dialog.monthlyButton.setChecked(curSelected == 1);
		dialog.lifetimeButton.setChecked(curSelected == 2);
		dialog.monthlyButton.setTextColor(curSelected == 1 ? dialog.accentColor : ScreenMetrics.grayColor);
		dialog.lifetimeButton.setTextColor(curSelected == 2 ? dialog.accentColor : ScreenMetrics.grayColor);
		// Both fonts are reset to regular on every call, whatever is selected.
		dialog.monthlyButton.setTypeface(FontType.ROBOTO_REGULAR.getTypeface(mainActivity));
		dialog.lifetimeButton.setTypeface(FontType.ROBOTO_REGULAR.getTypeface(mainActivity));
		ColorStateList primaryColorState = ColorStateList.valueOf(dialog.accentColor);
		ColorStateList grayColorState = ColorStateList.valueOf(ScreenMetrics.grayColor);
		// SRC_ATOP tinting recolours only the pixels the radio drawable already draws.
		dialog.monthlyButton.setButtonTintMode(PorterDuff.Mode.SRC_ATOP);
		dialog.lifetimeButton.setButtonTintMode(PorterDuff.Mode.SRC_ATOP);
		dialog.monthlyButton.setButtonTintList(curSelected == 1 ? primaryColorState : grayColorState);
		dialog.lifetimeButton.setButtonTintList(curSelected == 2 ? primaryColorState : grayColorState);
		// Rewritten on every call, so any other text on the purchase button is replaced when the
		// selection changes.
		dialog.purchaseButton.setText(R.string.btn_purchase);
	}

	// Shows the remaining promo time as HH:MM:SS
	public static void updateCountdown(PurchaseDialog dialog) {
		// Treats the value from n_2.r as milliseconds and splits it by integer division. 3,723,000
		// gives 1 hour with 123,000 left, 2 minutes with 3,000 left, then 3 seconds: "01:02:03".
		// Hours are not wrapped at 24, so 100 hours prints "100".
		long diff = n_2.r(dialog.activity);
		long hours = diff / 3600000L;
		diff -= hours * 3600000L;
		long minutes = diff / (60 * 1000L);
		diff -= minutes * (60 * 1000L);
		long seconds = diff / (1000L);
		// Values below 10 get a leading zero to keep two digits.
		String ht = hours < 10 ? "0" + hours : String.valueOf(hours);
		String mt = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
		String st = seconds < 10 ? "0" + seconds : String.valueOf(seconds);
		String str = new StringBuilder(ht).append(":").append(mt).append(":").append(st).toString();
		dialog.countdownText.setText(str);
	}
}
