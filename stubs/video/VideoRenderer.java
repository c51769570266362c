package video;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for a media3 video surface: a texture, the surface drawn into it, and the outputs that
 * use the surface.
 */
public final class VideoRenderer {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public final List<Output> outputs = new CopyOnWriteArrayList<>();

    public VideoRenderer(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
        this.surface = new Surface(surfaceTexture);
    }

    /** A user of the surface; release runs its clean-up once. */
    public static final class Output {
        private Runnable onRelease;

        public Output(Runnable onRelease) {
            this.onRelease = onRelease;
        }

        public void release() {
            Runnable action = onRelease;
            onRelease = null;
            if (action != null) action.run();
        }
    }
}
