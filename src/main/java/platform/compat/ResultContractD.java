/*
 * Declares no members, so it behaves exactly like StartActivityForResult.
 */
package platform.compat;

public final class ResultContractD extends androidx.activity.result.StartActivityForResult {
}
