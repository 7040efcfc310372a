// Stand-in for AndroidX Lifecycle's MutableLiveData (outside code): a value that tells its
// observers each time it is set, and tells a new observer the value it already has.
package androidx.lifecycle;

import java.util.ArrayList;

public class y_2 {
    private final ArrayList<Observer> observers = new ArrayList<>();
    private Object value;
    private boolean set;

    /** Sets the value and tells every observer. */
    public void h(Object value) {
        this.value = value;
        set = true;
        for (Observer observer : new ArrayList<>(observers)) {
            observer.onChanged(value);
        }
    }

    public Object getValue() {
        return value;
    }

    public void observe(Observer observer) {
        observers.add(observer);
        if (set) {
            observer.onChanged(value);
        }
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }
}
