/*
 * An empty subclass, identical in behaviour to its StartActivityForResult parent.
 */
package platform.compat;

public final class ResultContractC extends androidx.activity.result.StartActivityForResult {
}
