/*
 * Declares a subclass of ProfileLoader that adds no members.
 */
package text.names;

import data.ProfileLoader;

public class ProxyBase extends ProfileLoader {
}
