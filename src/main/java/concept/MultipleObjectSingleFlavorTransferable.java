/*
 * Wraps an array of objects as a drag-and-drop Transferable that offers exactly one DataFlavor,
 * and hands back the stored array itself when that flavor is requested.
 */
package concept;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * Transfers the dragged objects, all of one class, as one array in one flavor.
 */
public class MultipleObjectSingleFlavorTransferable implements Transferable {
  private final Object[] data;
  private final DataFlavor flavor;

  public MultipleObjectSingleFlavorTransferable(Object[] data, DataFlavor flavor) {
    this.data = data;
    this.flavor = flavor;
  }

  public DataFlavor[] getTransferDataFlavors() {
    // A new one-element array is built on each call.
    return new DataFlavor[] {flavor};
  }

  public boolean isDataFlavorSupported(DataFlavor f) {
    return flavor.equals(f);
  }

  public Object getTransferData(DataFlavor f) throws UnsupportedFlavorException {
    // Any flavor not equal to the constructor's flavor is refused with an exception rather than
    // given the array.
    if (!isDataFlavorSupported(f)) throw new UnsupportedFlavorException(f);
    return data;
  }
}
