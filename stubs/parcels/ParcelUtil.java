// Stand-in for Play services' parcel helper class (outside code); the code only reads its
// static field, which loads the class.
package parcels;

public final class ParcelUtil {
    public static int initFlag;
}
