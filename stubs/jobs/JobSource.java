package jobs;

// Stand-in for the job library's source of work: handle is what its jobs lock while running.
public final class JobSource {

    public final Object handle;

    public JobSource(Object handle) {
        this.handle = handle;
    }
}
