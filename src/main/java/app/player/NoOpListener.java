/*
 * Adds no behavior; all of its methods come from the interface's default implementations.
 */
package app.player;

import billing.AudioSupport;

public final class NoOpListener implements AudioSupport.Listener {}
