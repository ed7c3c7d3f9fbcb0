/*
 * Turns a decimal inch value into display text. In inch mode the result is a whole number plus a
 * fraction rounded to the nearest sixteenth and reduced; in metric mode it is centimetres with one
 * decimal. The constructor does all the work and leaves the strings, and in inch mode the integer
 * parts, in public fields.
 */
package quarilia.bret.quickbend;

public class Inch {

    public String wholeString;
    public String fractionString;
    public String measurementString;
    public boolean mMetric = false;

    public int whole;
    public int numerator;
    public int denominator;

    public Inch(double value) {
        super();

        mMetric = false;
        setup(value);
    }

    public Inch(double value, boolean metric) {
        super();

        mMetric = metric;
        setup(value);
    }


    private void setup(double value) {
        if (!mMetric) {
            whole = (int)value;

            double newValue = value - whole;
            int precision = 16;


            // For 2.3, 0.3 × 16 = 4.8 rounds to 5, giving 5/16; for 1.25 the numerator is 4,
            // giving 4/16 before reduction.
            numerator = (int) Math.round(precision * newValue);
            denominator = precision;

            int reducedNumerator = numerator;
            int reducedDenominator = denominator;
            int temp;
            // Euclid's algorithm leaves the greatest common divisor in reducedNumerator: gcd(4,
            // 16) = 4 turns 4/16 into 1/4, and a zero numerator yields 16, so 0/16 becomes 0/1.
            while (reducedDenominator != 0) {
                temp = reducedNumerator % reducedDenominator;
                reducedNumerator = reducedDenominator;
                reducedDenominator = temp;
            }

            numerator = numerator / reducedNumerator;
            denominator = denominator / reducedNumerator;

            // A fraction that rounds up to 16/16 reduces to 1/1 and carries into the whole part,
            // so 3.97 becomes 4 with no fraction.
            if (numerator == denominator) {
                numerator = 0;
                whole++;
            }

            wholeString = String.valueOf(whole);

            if (numerator == 0) {
                fractionString = "''";
            }
            else {
                fractionString = numerator + "/" + denominator + "''";
            }

            measurementString = "''";
        }
        else{// we're metric
            // Converts inches to centimetres using 2.54. There is no fraction in this mode.
            wholeString = String.format("%.1f",(value * 2.54));
            // Metric mode leaves whole, numerator and denominator at 0, and the decimal separator
            // follows the default locale.
            fractionString = "";
            measurementString = "";
        }
    }


    /**
     * In inch mode this gives, for example, "2 5/16''"; in metric mode a trailing space follows
     * the number.
     */
    public String getInchString() {
        return wholeString + " " + fractionString;
    }
}
