// Stand-in for Play services' parcel helper class (outside code); the code only reads its
// static field, which loads the class.
package binderapi;

public final class ParcelHelper {
    public static int initFlag;
}
