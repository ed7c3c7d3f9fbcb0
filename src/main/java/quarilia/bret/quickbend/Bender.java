package quarilia.bret.quickbend;

import android.content.Context;

import java.util.ArrayList;

/**
 * The bender catalog and the current shoe. makeBender(i) turns this object into bender number i;
 * setShoe copies the chosen shoe's conduit, radius and take-up into conduit, radius and takeUp.
 */
public class Bender {
    /**
     * makeBender builds only numbers 0 and 1, so this is the number of benders on offer.
     */
    public int count = 2;

    public String manufacturer = "";
    public String model = "";
    public String shoeInfo = "";
    public String shoeSizeInfo = "";
    public String shoeTypeInfo = "";
    public int drawableID;

    public double radius = 0;
    public double takeUp = 0;
    public Conduit conduit;

    public ArrayList<ShoeType> shoeTypes = new ArrayList<>();
    public int currentShoeType = 0;
    public int currentShoeSize = 0;

    private Context mContext;

    public Bender(Context context) {
        mContext = context;
    }

    /**
     * Any other number leaves the object as it is, with no shoe types and no current shoe. Each
     * create adds to shoeTypes without clearing it, so call this once per Bender.
     */
    public Bender makeBender(int i) {
        if (i == 0) {
            createCosecant();
        } else if (i == 1) {
            createHandBender();
        }
        return this;
    }

    /**
     * Radius and take-up are 0 for every shoe, so BendMath gives the classic multipliers.
     */
    public void createCosecant() {
        manufacturer = "Multiplier";
        model = mContext.getResources().getString(R.string.model_cosecant);
        shoeInfo = "Shoe: any, cosecant multipliers";
        drawableID = R.drawable.bender_cosecant;

        // EMT first; the type tags are the Conduit typeIDs.
        int[] typeIDs = {1, 0, 2};
        for (int typeID : typeIDs) {
            ShoeType type = new ShoeType(new Conduit(0, typeID), typeID);
            // Size ids 0 to 11 cover the conduit table; 12 would give an empty size and a diameter
            // of 0.
            for (int measureID = 0; measureID < 12; measureID++) {
                type.addShoeSize(new Conduit(measureID, typeID), 0, 0);
            }
            shoeTypes.add(type);
        }
        finishBender();
    }

    /**
     * Radius and take-up from NEC Chapter 9 Table 2 (one shot and full shoe). RMC/IMC is bent in
     * the next larger EMT shoe.
     */
    private void createHandBender() {
        manufacturer = "Hand Bender";
        model = "One Shot";
        shoeInfo = "Shoe: one shot, full shoe";
        drawableID = R.drawable.bender_hand;

        ShoeType emt = new ShoeType(new Conduit(0, 1), 1);
        // The arguments are the conduit, radius and take-up: 1/2'' EMT bends on a 4'' radius with
        // 5'' of take-up.
        emt.addShoeSize(new Conduit(0, 1), 4, 5);
        emt.addShoeSize(new Conduit(1, 1), 4.5, 6);
        emt.addShoeSize(new Conduit(2, 1), 5.75, 8);
        emt.addShoeSize(new Conduit(3, 1), 7.25, 11);
        shoeTypes.add(emt);

        ShoeType rigid = new ShoeType(new Conduit(0, 0), 0);
        // Each rigid row repeats the EMT row one size up: 1/2'' rigid gets the 3/4'' EMT values
        // 4.5 and 6.
        rigid.addShoeSize(new Conduit(0, 0), 4.5, 6);
        rigid.addShoeSize(new Conduit(1, 0), 5.75, 8);
        rigid.addShoeSize(new Conduit(2, 0), 7.25, 11);
        shoeTypes.add(rigid);

        finishBender();
    }

    // Fills the type and size texts from the shoes and starts on the first type and size.
    private void finishBender() {
        shoeTypeInfo = "Types:";
        ShoeSize largest = null;
        for (ShoeType type : shoeTypes) {
            shoeTypeInfo += " " + type.title;
            // Every type needs at least one size, listed smallest first, since its last entry is
            // taken as its largest.
            ShoeSize last = type.shoeSizes.get(type.shoeSizes.size() - 1);
            if (largest == null || last.tag > largest.tag) {
                largest = last;
            }
        }
        // The text always starts at 1/2''; only the upper end comes from the shoes.
        shoeSizeInfo = "Sizes: 1/2'' to " + largest.title;

        ShoeType first = shoeTypes.get(0);
        setShoe(first.tag, first.shoeSizes.get(0).tag);
    }

    /**
     * Both tags must exist, because the lookups are used without a null check.
     */
    public void setShoe(int typeTag, int sizeTag) {
        ShoeSize size = findSize(findType(typeTag), sizeTag);
        currentShoeType = typeTag;
        currentShoeSize = sizeTag;
        conduit = size.conduit;
        radius = size.radius;
        takeUp = size.takeUp;
    }

    /**
     * Switches the type, keeping the current size when the new type has it, else its first size.
     */
    public void setCurrentTypeSize(int typeTag) {
        ShoeType type = findType(typeTag);
        if (findSize(type, currentShoeSize) != null) {
            setShoe(typeTag, currentShoeSize);
        } else {
            setShoe(typeTag, type.shoeSizes.get(0).tag);
        }
    }

    public void setCurrentShoeSize(int sizeTag) {
        setShoe(currentShoeType, sizeTag);
    }

    public ArrayList<ShoeSize> getShoeSizes() {
        return findType(currentShoeType).shoeSizes;
    }

    public String getShoeTypeString() {
        return findType(currentShoeType).title;
    }

    public String getShoeSizeString() {
        return findSize(findType(currentShoeType), currentShoeSize).title;
    }

    /**
     * Returns null for an unknown tag, and every caller uses the result directly.
     */
    private ShoeType findType(int typeTag) {
        for (ShoeType type : shoeTypes) {
            if (type.tag == typeTag) {
                return type;
            }
        }
        return null;
    }

    private ShoeSize findSize(ShoeType type, int sizeTag) {
        for (ShoeSize size : type.shoeSizes) {
            if (size.tag == sizeTag) {
                return size;
            }
        }
        return null;
    }
}
