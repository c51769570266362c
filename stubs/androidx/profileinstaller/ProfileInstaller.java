package androidx.profileinstaller;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for androidx's profile installer, run once on a worker thread at start. There is no
 * runtime to install a profile into on this host; it records the install it ran for, so a later
 * start of the same install writes nothing.
 */
public final class ProfileInstaller {
    private ProfileInstaller() {}

    /** Returns true when it wrote, false when this install was already recorded or unreadable. */
    public static boolean writeProfile(Context context) {
        // androidx's writeProfile returns nothing and writes the app's ART profile; here only the
        // marker is written and the boolean reports it.
        try {
            long updated = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
            File marker = new File(context.getNoBackupFilesDir(), "profileinstaller_written.dat");
            String stamp = Long.toString(updated);
            if (marker.exists() && stamp.equals(new String(Files.readAllBytes(marker.toPath()), StandardCharsets.UTF_8))) {
                return false;
            }
            try (FileOutputStream out = new FileOutputStream(marker)) {
                out.write(stamp.getBytes(StandardCharsets.UTF_8));
            }
            return true;
        } catch (PackageManager.NameNotFoundException | IOException e) {
            return false;
        }
    }
}
