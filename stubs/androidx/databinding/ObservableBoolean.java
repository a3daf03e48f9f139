// Stand-in for the AndroidX data-binding runtime's ObservableBoolean (not on Maven Central): only the members this app calls.
package androidx.databinding;

/**
 * A boolean whose change notifies the observers.
 */
public class ObservableBoolean extends BaseObservable {
    private boolean mValue;

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
