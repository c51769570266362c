package jobs;

// Stand-in for the job library's unit of work.
public interface JobTask {
    void run() throws Exception;
}
