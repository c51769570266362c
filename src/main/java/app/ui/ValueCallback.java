/*
 * Single-method callback through which an input dialog hands back an int value.
 */
package app.ui;

/**
 * Receives the value typed into a ValueInputDialog once it passed the range check.
 */
public interface ValueCallback {

    void setValue(int value);
}
