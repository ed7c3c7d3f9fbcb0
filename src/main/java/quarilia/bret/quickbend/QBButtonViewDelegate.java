/*
 * Receives a button's new selection state each time it is set.
 */
package quarilia.bret.quickbend;

public interface QBButtonViewDelegate {
    void buttonViewHasBeenSelected(boolean selected);
}
