/*
 * Callback a BendView fires once its bend image is first sized.
 */
package quarilia.bret.quickbend;

public interface BendViewDelegate {
    void viewHasBeenCreated();
}
