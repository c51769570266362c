package overlay;

import com.google.android.gms.internal.ads.q70;

// Stand-in for the Mobile Ads overlay holder; overlayListener hears overlay changes.
public final class OverlayHolder {

    public q70 overlayListener;
}
