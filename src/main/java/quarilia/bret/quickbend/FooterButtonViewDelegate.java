/*
 * Receives value deltas, releases and slider show or hide notices.
 */
package quarilia.bret.quickbend;

public interface FooterButtonViewDelegate {
    void changeValue(double value);
    void released();

    void footerButtonSliderWillShow();
    void footerButtonSliderWillHide();
}
