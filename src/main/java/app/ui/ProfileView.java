/*
 * Builds the profile management screen: a title, a ListView of profiles fed by the inner
 * ProfileAdapter, and a bottom bar whose buttons change with the premium state. The profiles list
 * and selectedIndex are shared state: the adapter reads both to draw rows, selectProfile changes
 * and persists the index, and updateLockState picks which buttons are visible. Callers fill
 * profiles and set theme after construction. Theme must be non-null before selectProfile or the
 * premium branch of updateLockState runs, because both call theme.getColor().
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.pullups.R;
import com.belritor.pullups.application.PowerApp;
import com.belritor.pullups.main.MainActivity;

import clicks.ActivityClickHandler;
import ui.clicks.ViewClickHandler;
import common.FontType;
import common.ScreenMetrics;
import model.ExerciseType;
import model.UserProfile;
import prefs.WorkoutPrefs;

import java.util.ArrayList;

/**
 * View implementation that presents users with a view in which they can create and manage their profiles.
 */
public final class ProfileView extends RelativeLayout {

    public final MainActivity activity;

    /**
     * Kept as a field so updateLockState can later resize the bottom bar and move it above the
     * banner or clear of it.
     */
    public final RelativeLayout.LayoutParams containerParams;                           // layout params for the container
    public final ListView listView;                                                     // list view displaying all user profile data
    public final ProfileAdapter adapter = new ProfileAdapter();                         // adapter containing profile data
    public final Button purchaseButton, continueButton, actionButton;                   // buttons for various actions
    public final TextView newProfileView, renameView, deleteView;                       // buttons
    public final TextView lockedText;                                                   // text shown while profiles are locked
    public final TextView titleView;                                                    // title of the profile setup screen
    public final ImageView bannerView;                                                  // banner shown while profiles are locked
    /**
     * Also the banner's height, so in the locked state the bottom bar sits just above the banner.
     */
    public final int bannerBottomMargin;                                                // bottom margin used while the banner is shown
    public final int titleSize;                                                         // base text size of the locked message

    /**
     * Must index into profiles whenever selectProfile reads it; updateLockState checks the bound
     * itself.
     */
    public int selectedIndex = 0;                                                       // selected profile index
    public ArrayList<UserProfile> profiles = new ArrayList<>();                         // profile list
    public ExerciseType theme;                                                          // theme of the application (set post constructor)
    public final static int SEMI_TRANSPARENT_WHITE = Color.argb(75, 255,255,255);       // colour of inactive text

    /**
     * Exposes profiles to the ListView as one row per entry, with the position as the item id.
     * Rows are recolored on every getView call, so notifyDataSetChanged is enough to move the
     * highlight.
     */
    public final class ProfileAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return profiles.size();
        }

        @Override
        public Object getItem(int position) {
            return profiles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = LayoutInflater.from(activity).inflate(R.layout.profile_list_row, null);
            UserProfile profile = profiles.get(position);
            TextView txtName = convertView.findViewById(R.id.profileName);
            // The selected row gets the normal text color and the others the semi-transparent
            // white; this is the only selection cue, since the list selector is blank.
            txtName.setTextColor((selectedIndex == position) ? ScreenMetrics.textColor : SEMI_TRANSPARENT_WHITE);
            txtName.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
            txtName.setGravity(Gravity.START|Gravity.CENTER_VERTICAL);
            txtName.setText(profile.name);
            final int textSize = ScreenMetrics.scaled(25);
            final int padSize = ScreenMetrics.scaled(35);
            final int bottomPad = ScreenMetrics.scaled(15);
            txtName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            txtName.setPadding(padSize, 0, padSize, bottomPad);
            return convertView;
        }
    }

    public ProfileView(MainActivity context) {
        super(context);
        // hold the context
        this.activity = context;
        this.setBackgroundColor(Color.TRANSPARENT);
        // calculate button width and dimensions
        int buttonWidth = (int) ((ScreenMetrics.screenWidth - (ScreenMetrics.margin * 4f)) * 0.50);
        // Three small text buttons split the width left after three margins, for example (1080 -
        // 120) / 3 = 320 px. mediumWidth for the locked message would be 1080 - 116 = 964 px.
        final int tinyWidth = (int) ((ScreenMetrics.screenWidth - (ScreenMetrics.margin * 3f)) / 3f);
        final int mediumWidth = (int) (ScreenMetrics.screenWidth - (ScreenMetrics.margin * 2.9f));
        // purchase and continue button text size
        final float purchaseFont = ScreenMetrics.fitButtonTextSize(context, new int[]{R.string.btn_purchase,R.string.btn_continue}, buttonWidth);
        // other font sizes
        this.titleSize = ScreenMetrics.scaled(25);
        final String lockMsg = context.getString(R.string.msg_profile_locked);
        final float lockedFont = ScreenMetrics.fitTextSize(lockMsg, titleSize * 0.9f, mediumWidth, FontType.ROBOTO_LIGHT.getTypeface(context));
        final int[] commonStrings = new int[]{R.string.btn_new_profile, R.string.btn_rename_profile, R.string.btn_delete_profile};
        // The longest of the three labels sets a size that fits 95% of tinyWidth and 90% of
        // buttonHeight. It is capped at 90% of subtitleSize and cut to a whole pixel, and all
        // three labels share it.
        final float commonFont = (int) Math.min(ScreenMetrics.fitTextSize(ScreenMetrics.longestString(context, commonStrings), ScreenMetrics.buttonHeight * 0.9f, tinyWidth * 0.95f, FontType.ROBOTO_LIGHT.getTypeface(context)), ScreenMetrics.subtitleSize * 0.90);
        // build the title view
        titleView = ScreenMetrics.createTitle(R.string.tab_profile_title, context);
        this.addView(titleView);
        // calculate banner sizing
        int bannerWidth = (ScreenMetrics.screenWidth - (ScreenMetrics.margin *3));
        // The banner is as wide as the screen minus three margins and 15% as tall, for example 960
        // by 144 px on the example screen.
        bannerBottomMargin = (int) (bannerWidth * 0.15);
        // build the banner view
        this.bannerView = new ImageView(context);
        bannerView.setId(View.generateViewId());
        bannerView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        bannerView.setImageResource(R.mipmap.banner_bottom);
        bannerView.setAlpha(0.80f);
        bannerView.setOnClickListener(new DialogActionListener(context, 2));
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(bannerWidth, bannerBottomMargin);
        bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.addView(bannerView, bannerParams);
        // build a bottom layout to hold action buttons
        final RelativeLayout bottomLayout = new RelativeLayout(context);
        bottomLayout.setId(View.generateViewId());
        containerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.addView(bottomLayout, containerParams);
        // add purchase and continue button to the layout
        purchaseButton = ScreenMetrics.createButton(context, R.string.btn_purchase, purchaseFont);
        purchaseButton.setOnClickListener(new ActivityClickHandler(2, context));
        RelativeLayout.LayoutParams prParams = new RelativeLayout.LayoutParams(buttonWidth, ScreenMetrics.buttonHeight);
        // Purchase sits at the start edge and continue at the end edge, each inset by one and a
        // half margins; updateLockState shows this pair only while locked.
        prParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        prParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        prParams.setMarginStart((int) (ScreenMetrics.margin * 1.5));
        bottomLayout.addView(purchaseButton, prParams);
        // continue button
        continueButton = ScreenMetrics.createButton(context, R.string.btn_continue, purchaseFont);
        continueButton.setOnClickListener(new ViewClickHandler(5, this));
        RelativeLayout.LayoutParams coParams = new RelativeLayout.LayoutParams(buttonWidth, ScreenMetrics.buttonHeight);
        coParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        coParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        coParams.setMarginEnd((int) (ScreenMetrics.margin * 1.5));
        bottomLayout.addView(continueButton, coParams);
        // centred continue button shown while profiles are unlocked
        actionButton = ScreenMetrics.createButton(context, R.string.btn_continue, purchaseFont);
        // This centred button shares the bottom row with the purchase and continue buttons;
        // updateLockState shows either this button or that pair.
        actionButton.setOnClickListener(new DispatchClickListener(2, this));
        RelativeLayout.LayoutParams acParams = new RelativeLayout.LayoutParams(buttonWidth, ScreenMetrics.buttonHeight);
        acParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        acParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLayout.addView(actionButton, acParams);
        // locked text notifies users why they cannot access the features (hidden while unlocked)
        lockedText = new TextView(context);
        lockedText.setId(View.generateViewId());
        lockedText.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(context));
        lockedText.setTextColor(ScreenMetrics.textColor);
        lockedText.setGravity(Gravity.CENTER);
        lockedText.setText(R.string.msg_profile_locked);
        lockedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, lockedFont);
        RelativeLayout.LayoutParams lcParams = new RelativeLayout.LayoutParams(mediumWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        lcParams.bottomMargin = (ScreenMetrics.margin /2);
        lcParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The locked message sits above the continue button, in the extra titleSize of height the
        // locked layout gives the bar.
        lcParams.addRule(RelativeLayout.ABOVE, continueButton.getId());
        bottomLayout.addView(lockedText, lcParams);
        // new profile button (hidden while locked)
        newProfileView = new TextView(context);
        newProfileView.setId(View.generateViewId());
        newProfileView.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(context));
        newProfileView.setGravity(Gravity.CENTER);
        newProfileView.setText(R.string.btn_new_profile);
        newProfileView.setTextSize(TypedValue.COMPLEX_UNIT_PX, commonFont);
        newProfileView.setOnClickListener(new NewProfileClickListener(ProfileView.this, context));
        RelativeLayout.LayoutParams npParams = new RelativeLayout.LayoutParams(tinyWidth, ScreenMetrics.buttonHeight);
        npParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        // New, rename and delete form a row above the centred action button, at start, centre and
        // end, each tinyWidth wide.
        npParams.addRule(RelativeLayout.ABOVE, actionButton.getId());
        npParams.setMarginStart((int) (ScreenMetrics.margin * 1.1));
        npParams.bottomMargin = (int) (ScreenMetrics.margin / 2f);
        bottomLayout.addView(newProfileView, npParams);
        // rename profile button (hidden while locked)
        renameView = new TextView(context);
        renameView.setId(View.generateViewId());
        renameView.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(context));
        renameView.setGravity(Gravity.CENTER);
        renameView.setText(R.string.btn_rename_profile);
        renameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, commonFont);
        renameView.setOnClickListener(new RenameClickListener(ProfileView.this, context, 0));
        RelativeLayout.LayoutParams rpParams = new RelativeLayout.LayoutParams(tinyWidth, ScreenMetrics.buttonHeight);
        rpParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rpParams.addRule(RelativeLayout.ABOVE, actionButton.getId());
        rpParams.bottomMargin = (int) (ScreenMetrics.margin / 2f);
        bottomLayout.addView(renameView, rpParams);
        // delete profile button (hidden while locked)
        deleteView = new TextView(context);
        deleteView.setId(View.generateViewId());
        deleteView.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(context));
        deleteView.setGravity(Gravity.CENTER);
        deleteView.setText(R.string.btn_delete_profile);
        deleteView.setTextSize(TypedValue.COMPLEX_UNIT_PX, commonFont);
        deleteView.setOnClickListener(new DeleteClickListener(ProfileView.this, context, 1));
        RelativeLayout.LayoutParams dpParams = new RelativeLayout.LayoutParams(tinyWidth, ScreenMetrics.buttonHeight);
        dpParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        dpParams.addRule(RelativeLayout.ABOVE, actionButton.getId());
        dpParams.setMarginEnd((int) (ScreenMetrics.margin * 1.1));
        dpParams.bottomMargin = (int) (ScreenMetrics.margin / 2f);
        bottomLayout.addView(deleteView, dpParams);
        // build the layout parameters
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, titleView.getId());
        params.addRule(RelativeLayout.ABOVE, bottomLayout.getId());

        final int margin = (ScreenMetrics.margin / 2);
        params.setMargins(0, margin, 0, margin);
        // initialise the list and add to the layout
        listView = new ListView(context);
        listView.setId(View.generateViewId());
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        listView.setLayoutParams(params);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // An empty StateListDrawable removes the default pressed and selected highlight, leaving
        // the adapter's text colors to mark the selection.
        listView.setSelector(new StateListDrawable());
        listView.setOverScrollMode(OVER_SCROLL_NEVER);
        listView.setOnItemClickListener(new ProfileItemClickListener(this));

        this.addView(listView, params);
    }

    /**
     * Selects the profile at the given index, persists it, recolors the rename and delete labels
     * and redraws the rows; when scroll is true it also moves the list to that row.
     */
    public void selectProfile(int selectedIndex, boolean scroll) {
        // ensure editing locked in this state
        if(selectedIndex != 0 && !WorkoutPrefs.isPremium(activity)) {
            new ProfileLockedDialog(activity).show();
            return;
        }
        this.selectedIndex = selectedIndex;
        // write to preferences
        WorkoutPrefs.putInt(selectedIndex, activity, "state_profile_row");

        // The index must be a valid row of profiles, or get throws.
        final boolean isDefault = profiles.get(this.selectedIndex).isDefault;
        // change button text colours
        final int activeColor = theme.getColor();
        // The default profile shows rename and delete in the dimmed color; any other profile shows
        // them in the theme color.
        int color = isDefault ? SEMI_TRANSPARENT_WHITE : activeColor;
        renameView.setTextColor(color);
        color = isDefault ? SEMI_TRANSPARENT_WHITE : activeColor;
        deleteView.setTextColor(color);
        // update the list view
        adapter.notifyDataSetChanged();
        // scroll to position if required
        if(scroll) listView.smoothScrollToPosition(this.selectedIndex);
    }

    /**
     * Switches the bottom bar between the locked layout and the premium layout, depending on
     * WorkoutPrefs.isPremium.
     */
    public void updateLockState() {
        final int appState = PowerApp.state;
        final boolean isEnabled = WorkoutPrefs.isPremium(activity);
        if(isEnabled) {
            final int spacing = ScreenMetrics.buttonHeight *2;
            // Premium needs two button rows plus half a margin. With 100 px buttons and a 40 px
            // margin the bar is 220 px tall.
            containerParams.height = spacing + (ScreenMetrics.margin/2);
            purchaseButton.setVisibility(View.GONE);
            continueButton.setVisibility(View.GONE);
            lockedText.setVisibility(View.GONE);

            actionButton.setVisibility(View.VISIBLE);
            newProfileView.setVisibility(View.VISIBLE);
            renameView.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.VISIBLE);
            // colour the rename and delete actions for the selected profile
            if(selectedIndex < profiles.size()) {
                final UserProfile profile = profiles.get(selectedIndex);
                final int activeColor = theme.getColor();
                renameView.setTextColor(profile.isDefault ? SEMI_TRANSPARENT_WHITE : activeColor);
                deleteView.setTextColor(profile.isDefault ? SEMI_TRANSPARENT_WHITE : activeColor);
            }
            bannerView.setVisibility(View.GONE);
            // With the banner hidden, the bar only needs a gap of 1.5 margins from the bottom.
            containerParams.bottomMargin = (int) (ScreenMetrics.margin * 1.5);
            adapter.notifyDataSetChanged();
            invalidate();
        } else {
            // Locked needs one button row, one text row of titleSize and half a margin.
            final int spacing = ScreenMetrics.buttonHeight + titleSize;
            containerParams.height = spacing + (ScreenMetrics.margin/2);
            purchaseButton.setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.VISIBLE);
            lockedText.setVisibility(View.VISIBLE);

            actionButton.setVisibility(View.GONE);
            newProfileView.setVisibility(View.GONE);
            renameView.setVisibility(View.GONE);
            deleteView.setVisibility(View.GONE);
            bannerView.setVisibility(View.VISIBLE);

            // The bottom margin equals the banner's height, so the bar rests on top of the banner.
            containerParams.bottomMargin =  bannerBottomMargin;
            adapter.notifyDataSetChanged();
            invalidate();
        }
    }
}
