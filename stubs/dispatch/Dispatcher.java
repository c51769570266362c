package dispatch;

import java.util.concurrent.Executor;

/** Stand-in for a library's action dispatcher; the app only drains it on its executor, and nothing posts to it. */
public final class Dispatcher {
    public Executor executor;

    public void drain() {
    }
}
