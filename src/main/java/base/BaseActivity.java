package base;

import android.app.Activity;

/**
 * Common base of the app's activities: a plain platform activity, so MainActivity's lifecycle
 * overrides (onCreate, onResume, onPause, onDestroy, onBackPressed) reach the framework directly.
 */
public abstract class BaseActivity extends Activity {
}
