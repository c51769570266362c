package text.names;

import core.ProfileLoader;

/**
 * Declares no members; all behaviour comes from ProfileLoader.
 */
public class ProxyBase extends ProfileLoader {
}
