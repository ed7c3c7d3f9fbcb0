/*
 * Checks the model classes without going through screens. BendMath is tested against the cosecant
 * bender, whose radius and take-up are 0, and against the hand bender's 1/2'' EMT shoe. The other
 * tests cover Inch rounding, carrying, sign and metric text, the Conduit table including tags
 * beyond its ends, and shoe switching in Bender. Robolectric supplies the application context that
 * Bender uses to read its model string.
 */
package quarilia.bret.quickbend;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules under the calculators: bend math, inch display, the conduit table and the shoes.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculationTest {

    /**
     * makeBender returns the same object, so one expression builds and configures it; 0 is the
     * cosecant model and 1 the hand bender.
     */
    static Bender bender(int number) {
        return new Bender(RuntimeEnvironment.getApplication()).makeBender(number);
    }

    @Test
    public void radiusZeroGivesTheCosecantMultipliers() {
        BendMath math = new BendMath(bender(0));
        // With radius 0 the spacing is the cosecant multiplier, 10 / sin 30˚ = 20, and both shrink
        // methods give 10 · tan 15˚ ≈ 2.68.
        assertEquals(20.0, math.betweenBends(10, 30), 1e-9);
        assertEquals(10 * Math.tan(Math.toRadians(15)), math.shrink(10, 30), 1e-9);
        assertEquals(10 * Math.tan(Math.toRadians(15)), math.cosecantShrink(10, 30), 1e-9);
        assertEquals(0.0, math.arcFromDegree(90), 1e-9);
    }

    @Test
    public void aRealRadiusShortensTheSpacingAndShrink() {
        // Hand bender, 1/2'' EMT: radius 4'', take-up 5'', diameter 0.706''.
        BendMath math = new BendMath(bender(1));
        assertEquals(19.9508, math.betweenBends(10, 30), 1e-4);
        assertEquals(2.5811, math.shrink(10, 30), 1e-4);
        // A quarter circle of radius 4 is 2π·4 / 4 = 2π; with radius 0 above, the same arc is 0.
        assertEquals(2 * Math.PI, math.arcFromDegree(90), 1e-9);
        // 7 is 12 less the 5'' take-up.
        assertEquals(7.0, math.deductMark(12), 1e-9);
    }

    @Test
    public void gainAndCenterOfBend() {
        BendMath math = new BendMath(bender(1));
        assertEquals(0.0, math.gain(0), 1e-9);
        assertEquals(1.8683, math.gain(90), 1e-4);
        // At 0˚ the center of bend is the take-up less the radius less half the diameter: 5 − 4 −
        // 0.353 = 0.647.
        assertEquals(0.647, math.centerOfBend(0), 1e-9);
        assertEquals(1.6942, math.centerOfBend(30), 1e-4);
    }

    @Test
    public void inchesRoundToReducedSixteenthsAndCarry() {
        // 2.47 is 39.52 sixteenths, which rounds to 40; 2 8/16 then reduces to 2 1/2.
        Inch half = new Inch(2.47);
        assertEquals("2 1/2''", half.getInchString());
        Inch eighths = new Inch(0.375);
        assertEquals(3, eighths.numerator);
        assertEquals(8, eighths.denominator);
        // 2.98 is 47.68 sixteenths, which rounds to 48 and carries into a whole 3 with numerator
        // 0. The string keeps the space before the inch marks.
        Inch carried = new Inch(2.98);
        assertEquals("3 ''", carried.getInchString());
        assertEquals(0, carried.numerator);
        assertEquals("5 ''", new Inch(5).getInchString());
    }

    @Test
    public void negativeInchesKeepTheirSignAndMetricIsCentimetres() {
        // The sign is on both the whole part and the numerator: −1 and −1/2 make −1.5.
        Inch negative = new Inch(-1.5);
        assertEquals(-1, negative.whole);
        assertEquals(-0.5, (double) negative.numerator / negative.denominator, 1e-9);
        // With metric on, 10 inches become 25.4 cm with one decimal. String.format uses the
        // default locale, so the expected text follows that locale's decimal mark.
        Inch metric = new Inch(10, true);
        assertEquals(String.format("%.1f", 25.4), metric.wholeString);
        assertEquals("", metric.measurementString);
    }

    @Test
    public void conduitTableEdges() {
        Conduit smallest = new Conduit(0, 1);
        assertEquals("1/2''", smallest.sizeString);
        assertEquals("EMT", smallest.typeString);
        assertEquals(0.706, smallest.diameter, 1e-9);
        Conduit largest = new Conduit(11, 2);
        assertEquals("6''", largest.sizeString);
        assertEquals("ROBRO", largest.typeString);
        assertEquals(6.705, largest.diameter, 1e-9);
        // Size tag 12 lies past the twelve sizes and type tag 3 past the three types. Each gives
        // an empty string and a diameter of 0 instead of throwing.
        Conduit noSize = new Conduit(12, 0);
        assertEquals("", noSize.sizeString);
        assertEquals(0.0, noSize.diameter, 0);
        Conduit noType = new Conduit(0, 3);
        assertEquals("1/2''", noType.sizeString);
        assertEquals("", noType.typeString);
        assertEquals(0.0, noType.diameter, 0);
    }

    @Test
    public void switchingTypeKeepsTheSizeWhenTheTypeHasIt() {
        Bender hand = bender(1);
        // EMT size tag 3 is the largest hand-bender shoe, with radius 7.25 and take-up 11.
        hand.setCurrentShoeSize(3);
        assertEquals(11.0, hand.takeUp, 0);
        assertEquals(7.25, hand.radius, 0);
        // RMC/IMC stops at 1'', so it falls back to its first size.
        hand.setCurrentTypeSize(0);
        assertEquals("RMC/IMC", hand.getShoeTypeString());
        assertEquals("1/2''", hand.getShoeSizeString());
        assertEquals(6.0, hand.takeUp, 0);
        // RMC/IMC size 1 exists, and EMT also has size 1, so the switch back to EMT keeps it: its
        // 3/4'' shoe has radius 4.5 and take-up 6.
        hand.setCurrentShoeSize(1);
        hand.setCurrentTypeSize(1);
        assertEquals("EMT", hand.conduit.typeString);
        assertEquals("3/4''", hand.getShoeSizeString());
        assertEquals(6.0, hand.takeUp, 0);
        assertEquals(4.5, hand.radius, 0);
    }

    @Test
    public void theCosecantModelTakesEveryTypeAndSize() {
        Bender cosecant = bender(0);
        assertEquals("Cosecant", cosecant.model);
        assertEquals(3, cosecant.shoeTypes.size());
        assertEquals("EMT", cosecant.getShoeTypeString());
        for (ShoeType type : cosecant.shoeTypes) {
            assertEquals(12, type.shoeSizes.size());
            // A type's title equals the typeString of a conduit with the same tag, and its last
            // size carries that type too.
            assertEquals(new Conduit(0, type.tag).typeString, type.title);
            assertEquals(type.title, type.shoeSizes.get(11).conduit.typeString);
        }
        // Type 2, size 11 is the 6'' shoe. Its diameter comes from the conduit table, while radius
        // and take-up stay 0.
        cosecant.setShoe(2, 11);
        assertEquals("6''", cosecant.getShoeSizeString());
        assertEquals(6.705, cosecant.conduit.diameter, 1e-9);
        assertEquals(0.0, cosecant.radius + cosecant.takeUp, 0);
    }
}
