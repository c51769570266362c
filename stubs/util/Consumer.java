package util;

// Stand-in for the billing library's one-argument callback.
public interface Consumer {
    void accept(Object value);
}
