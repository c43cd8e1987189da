/*
 * Marker interface adding no members to the pointer handling node contract.
 */
package app.input;

import nodes.PointerHandlingNode;

public interface PointerInputNode extends PointerHandlingNode {
}
