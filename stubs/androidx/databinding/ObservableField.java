// Stand-in for the AndroidX data-binding runtime's ObservableField (not on Maven Central): only the members this app calls.
package androidx.databinding;

/**
 * A value whose replacement by another object notifies the observers.
 */
public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
