package androidx.activity.result;

// Stand-in for androidx's activity result callback.
public interface b_2 {
    void c(Object result);
}
