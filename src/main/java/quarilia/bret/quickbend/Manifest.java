/*
 * Holds the C2D_MESSAGE permission name as a compile-time string constant.
 */
package quarilia.bret.quickbend;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="quarilia.bret.quickbend.pro.permission.C2D_MESSAGE";
    }
}
