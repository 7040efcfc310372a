// A stand-in for the compiler-made helper that throws ClassCastException for a non-null value.
package androidx.appcompat.app;

public class AlertController$2$$ExternalSyntheticThrowCCEIfNotNull1 {
    public static void m(Object x) {
        if (x != null) {
            throw new ClassCastException();
        }
    }
}
