package quarilia.bret.quickbend;

// This class calculates marks for a given bend
public class BendMath {
    public BendMath(Bender newBender) {
        bender = newBender;
    }

    public Bender bender;

    // Shrink of an offset with the given rise and angle
    public double shrink(double rise, double angle) {
        double angleInRad = radFromDegree(angle);

        double stubArc = arcFromDegree(angle);

        double stubToStub = betweenBends(rise, angle);

        // Straight run between the two bends plus the two chord pieces measured along the rise; at
        // 0 or 180 degrees the tangent is zero and this divides by zero.
        double stubToStubAdvanced = (2.0 * (bender.radius * Math.sin(angleInRad)) +
                (rise - 2.0 * (bender.radius - bender.radius * Math.cos(angleInRad)))
                        / Math.tan(angleInRad));
        // Shrink is the path along the conduit minus the straight run it replaces.
        double shrink = stubToStub + stubArc - stubToStubAdvanced;

        return shrink;
    }

    /**
     * Offset shrink from the half-angle tangent, e.g. a rise of 10 at 30 degrees gives about 10 *
     * 0.268 = 2.68.
     */
    public double cosecantShrink(double rise, double angle) {
        return Math.tan(radFromDegree(angle / 2.0)) * rise;
    }

    public double betweenBends(double rise, double angle) {
        double angleInRad = radFromDegree(angle);
        double stubArc = arcFromDegree(angle);
        double halfCSC = bender.radius * Math.tan(angleInRad / 2.0);
        halfCSC = halfCSC * 2.0;
        // Cosecant times rise is the diagonal, less twice the radius times tan(angle/2) for the
        // two bend tangents; at 0 degrees sin is zero and the result is infinite.
        double fullBase = 1.0 / Math.sin(angleInRad) * rise - halfCSC;
        double betweenBends = stubArc + fullBase;
        return betweenBends;
    }

    // The deduct mark is the stub length minus the bender's take-up
    public double deductMark(double stub) {
        double deductMark = stub - bender.takeUp;

        System.out.println("Deduct Mark: " + deductMark);
        return deductMark;
    }

    /**
     * Gain is twice the tangent length to the conduit's centerline minus the centerline arc, so it
     * is zero at 0 degrees and grows with the angle.
     */
    public double gain(double angle) {
        double centerlineRadius = bender.radius + bender.conduit.diameter / 2.0;
        double arc = arcFromDegree(angle, centerlineRadius);
        double gain = (centerlineRadius * 2.0 * Math.tan(radFromDegree(angle) / 2.0)) - arc;
        return gain;
    }

    public double centerOfBend(double angle) {
        // Take-up minus the centerline radius; half the arc is added only for a non-zero angle.
        double centerOfBend = bender.takeUp - (bender.conduit.diameter / 2.0 + bender.radius);
        if(angle != 0) {
            centerOfBend += arcFromDegree(angle) / 2.0;
        }

        return centerOfBend;
    }

    // Arc length of the bend for the given angle
    public double arcFromDegree(double angle) {
        // For example, a radius of 4 at 90 degrees gives 0.25 * 2 * pi * 4, about 6.28.
        double arc = ((angle / 360) * (2 * Math.PI * bender.radius));

        return arc;
    }

    public double arcFromDegree(double angle, double varyingRadius) {
        double arc = ((angle / 360) * (2 * Math.PI * varyingRadius));

        return arc;
    }

    public double radFromDegree(double angle) {
        // pi / 180.
        double DEG_TO_RAD = 0.017453292519943295;

        double angleInRad = angle * DEG_TO_RAD;

        return angleInRad;
    }
}
