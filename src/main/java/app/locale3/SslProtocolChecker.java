/*
 * Mutable holder for a list of protocols, null until something assigns it.
 */
package app.locale3;

import java.util.List;

public final class SslProtocolChecker {
    public List protocols;
}
