/*
 * A shoe type titled from its conduit, holding its sizes in an ordered list whose tags equal their
 * list positions.
 */
package quarilia.bret.quickbend;

import java.util.ArrayList;

public class ShoeType {
    public int tag;
    public Conduit conduit;
    public String title;
    public ArrayList<ShoeSize> shoeSizes = new ArrayList<>();

    public ShoeType(Conduit newConduit, int newTag) {
        tag = newTag;
        setConduit(newConduit);
    }

    public void addShoeSize(Conduit thisConduit, double radius, double takeUp) {
        ShoeSize newSize = new ShoeSize(thisConduit, radius, takeUp);
        // Tags follow insertion order, 0, 1, 2 and so on, so a size's tag is its index for as long
        // as sizes are only added through here.
        newSize.tag = shoeSizes.size();
        shoeSizes.add(newSize);
    }


    private void setConduit(Conduit thisConduit) {
        this.conduit = thisConduit;
        title = conduit.typeString;
    }

}
