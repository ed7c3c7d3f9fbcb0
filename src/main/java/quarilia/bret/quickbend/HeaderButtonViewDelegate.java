/*
 * Callbacks a HeaderButtonView fires when its type or size button is pressed.
 */
package quarilia.bret.quickbend;

public interface HeaderButtonViewDelegate {
    void headerButtonTypeHasBeenPressed();
    void headerButtonSizeHasBeenPressed();
}
