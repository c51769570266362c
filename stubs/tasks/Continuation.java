package tasks;

// Stand-in for the Play services tasks' continuation: the next result made from a finished task.
public interface Continuation {
    Object then(Task task) throws Exception;
}
