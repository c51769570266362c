package recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Stand-in for androidx's activity recreator: the main-thread handler and the framework members
 * its reflective path (before API 28) needs, each null where this platform lacks it.
 * activityField reads an activity's client token, tokenField its main thread object.
 */
public final class RecreateHelper {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Field activityField = field(Activity.class, "mToken");
    public static final Field tokenField = field(Activity.class, "mMainThread");
    public static final Field clientField = field(type("android.app.ActivityThread"), "mActivities");
    public static final Field stateField = field(type("android.app.ActivityThread$ActivityClientRecord"), "paused");
    public static final Method transactMethod = Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
            ? method(type("android.app.ActivityThread"), "requestRelaunchActivity") : null;

    private RecreateHelper() {}

    private static Class<?> type(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable e) {
            return null;
        }
    }

    private static Field field(Class<?> owner, String name) {
        try {
            Field found = owner.getDeclaredField(name);
            found.setAccessible(true);
            return found;
        } catch (Throwable e) {
            return null;
        }
    }

    private static Method method(Class<?> owner, String name) {
        try {
            for (Method candidate : owner.getDeclaredMethods()) {
                if (candidate.getName().equals(name) && candidate.getParameterTypes().length == 9) {
                    candidate.setAccessible(true);
                    return candidate;
                }
            }
        } catch (Throwable e) {
            // no such method on this platform
        }
        return null;
    }

    /** Watches the one activity being recreated: which client token it runs under and its end. */
    public static final class Callbacks implements Application.ActivityLifecycleCallbacks {
        public final Activity activity;
        public volatile Object token;
        public volatile boolean destroyed;

        public Callbacks(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onActivityDestroyed(Activity destroyedActivity) {
            if (destroyedActivity == activity) destroyed = true;
        }

        @Override
        public void onActivityCreated(Activity created, Bundle savedInstanceState) {}

        /**
         * The start of the recreated activity is not recorded here, unlike androidx, whose
         * callbacks mark that the activity started.
         */
        @Override
        public void onActivityStarted(Activity started) {}

        @Override
        public void onActivityResumed(Activity resumed) {}

        /**
         * This does nothing here, while androidx checks on pause whether the destroyed activity's
         * stop must still be queued and clears the recreating token.
         */
        @Override
        public void onActivityPaused(Activity paused) {}

        @Override
        public void onActivityStopped(Activity stopped) {}

        @Override
        public void onActivitySaveInstanceState(Activity saved, Bundle outState) {}
    }
}
