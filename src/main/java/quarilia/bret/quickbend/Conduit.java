/*
 * Maps a pair of integer indices to a conduit's size label, type label and diameter. BendMath
 * reads the diameter as bender.conduit.diameter: gain adds half of it to the bender radius to get
 * the centerline radius, and centerOfBend subtracts half of it. measureID picks the size label (0
 * through 11) and typeID picks the type within that size (0 RMC/IMC, 1 EMT, 2 ROBRO). The
 * constructor is the only place the three fields are set.
 */
package quarilia.bret.quickbend;

public class Conduit {
    /**
     * Stays 0 unless both indices match a case, and then BendMath's centerline radius is the
     * bender radius alone.
     */
    public double diameter = 0;

    /**
     * Stays empty unless a typeID from 0 to 2 is matched under a known measureID.
     */
    public String typeString = "";
    public String sizeString = "";

    /**
     * Example: new Conduit(1, 1) gives 3/4'', EMT and 0.922. new Conduit(1, 5) sets only
     * sizeString and leaves typeString empty and diameter 0. new Conduit(12, 0) or any negative
     * measureID falls through every branch and sets nothing.
     */
    public Conduit(int measureID, int typeID) {
        // Measures and types are hard coded to be consistent throughout...
        if(measureID == 0) {
            sizeString = "1/2''";

            // The same three typeIDs repeat under every size, so adding a type means adding a
            // branch to each of the twelve size blocks.
            if (typeID == 0) {
                typeString = "RMC/IMC";
                diameter = 0.840;
            } else if (typeID == 1) {
                typeString = "EMT";
                diameter = 0.706;
            } else if (typeID == 2) {
                typeString = "ROBRO";
                diameter = 0.9199999999999999;
            }
        } else if(measureID == 1) {
            sizeString = "3/4''";
            if (typeID == 0) {
                typeString = "RMC/IMC";
                diameter = 1.050;
            } else if (typeID == 1) {
                typeString = "EMT";
                diameter = 0.922;
            } else if (typeID == 2) {
                typeString = "ROBRO";
                diameter = 1.1300000000000001;
            }
        } else if (measureID == 2) {
            sizeString = "1''";
            if (typeID == 0) {
                typeString = "RMC/IMC";
                diameter = 1.315;
            } else if (typeID == 1) {
                typeString = "EMT";
                diameter = 1.163;
            } else if (typeID == 2) {
                typeString = "ROBRO";
                diameter = 1.395;
            }
        } else if (measureID == 3) {
            sizeString = "1 1/4''";
            if (typeID == 0) {
                typeString = "RMC/IMC";
                diameter = 1.660;
            } else if (typeID == 1) {
                typeString = "EMT";
                diameter = 1.510;
            } else if (typeID == 2) {
                typeString = "ROBRO";
                diameter = 1.740;
            }
        } else if (measureID == 4) {
            sizeString = "1 1/2''";
            if (typeID == 0) {
                typeString = "RMC/IMC";
                diameter = 1.900;
            } else if (typeID == 1) {
                typeString = "EMT";
                diameter = 1.740;
            } else if (typeID == 2) {
                typeString = "ROBRO";
                diameter = 1.980;
            }
        } else if (measureID == 5) {
            sizeString = "2''";
            if (typeID == 0) {
                typeString = "RMC/IMC";
                diameter = 2.375;
            } else if (typeID == 1) {
                typeString = "EMT";
                diameter = 2.197;
            } else if (typeID == 2) {
                typeString = "ROBRO";
                diameter = 2.455;
            }
        } else if (measureID == 6) {
            // From this size up, the EMT and RMC/IMC cases share one diameter, so within each size
            // only the ROBRO value differs.
            sizeString = "2 1/2''";
            if (typeID == 0) {
                typeString = "RMC/IMC";
                diameter = 2.875;
            } else if (typeID == 1) {
                typeString = "EMT";
                diameter = 2.875;
            } else if (typeID == 2) {
                typeString = "ROBRO";
                diameter = 2.955;
            }
        } else if (measureID == 7) {
            sizeString = "3''";
            if (typeID == 0) {
                typeString = "RMC/IMC";
                diameter = 3.500;
            } else if (typeID == 1) {
                typeString = "EMT";
                diameter = 3.500;
            } else if (typeID == 2) {
                typeString = "ROBRO";
                diameter = 3.580;
            }
        } else if (measureID == 8) {
            sizeString = "3 1/2''";
            if (typeID == 0) {
                typeString = "RMC/IMC";
                diameter = 4.000;
            } else if (typeID == 1) {
                typeString = "EMT";
                diameter = 4.000;
            } else if (typeID == 2) {
                typeString = "ROBRO";
                diameter = 4.080;
            }
        } else if (measureID == 9) {
            sizeString = "4''";
            if (typeID == 0) {
                typeString = "RMC/IMC";
                diameter = 4.500;
            } else if (typeID == 1) {
                typeString = "EMT";
                diameter = 4.500;
            } else if (typeID == 2) {
                typeString = "ROBRO";
                diameter = 4.580;
            }
        } else if (measureID == 10) {
            sizeString = "5''";
            if (typeID == 0) {
                typeString = "RMC/IMC";
                diameter = 5.563;
            } else if (typeID == 1) {
                typeString = "EMT";
                diameter = 5.563;
            } else if (typeID == 2) {
                typeString = "ROBRO";
                diameter = 5.643;
            }
        } else if (measureID == 11) {
            sizeString = "6''";
            if (typeID == 0) {
                typeString = "RMC/IMC";
                diameter = 6.625;
            } else if (typeID == 1) {
                typeString = "EMT";
                diameter = 6.625;
            } else if (typeID == 2) {
                typeString = "ROBRO";
                diameter = 6.705;
            }
        }
    }
}
