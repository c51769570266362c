package tasks;

// Stand-in for the Play services tasks' listener told when a task finishes.
public interface CompletionListener {
    void onComplete(Task task);
}
