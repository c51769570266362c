package tasks;

/** Stand-in for a media3 boxed index handed to a posted task. */
public final class IndexHolder {
    public final int index;

    public IndexHolder(int index) {
        this.index = index;
    }
}
