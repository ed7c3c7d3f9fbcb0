/*
 * One bending shoe size with its radius and take-up, titled from its conduit's size string; tag
 * stays 0 until a ShoeType assigns it.
 */
package quarilia.bret.quickbend;

public class ShoeSize {
    public Conduit conduit;
    public String title;
    public int tag;
    public double radius;
    public double takeUp;

    public ShoeSize(Conduit newConduit, double newRadius, double newTakeUp) {

        tag = 0;
        radius = 4.625;
        takeUp = 8.5;

        // conduit must not be null, since setConduit reads its size string.
        setConduit(newConduit);

        radius = newRadius;
        takeUp = newTakeUp;
    }

    private void setConduit(Conduit thisConduit) {
        this.conduit = thisConduit;
        title = conduit.sizeString;
    }

}
