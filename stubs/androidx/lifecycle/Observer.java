// Stand-in for AndroidX Lifecycle's Observer (outside code).
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
