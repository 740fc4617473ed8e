/*
 * Declares an abstract Swing TransferHandler subclass that adds no members of its own.
 */
package concept.tree;

import javax.swing.TransferHandler;

public abstract class TreeTransferHandler extends TransferHandler {
}
