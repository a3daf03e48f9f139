// Stand-in for the AndroidX data-binding runtime's BaseObservable (not on Maven Central): only the members this app calls.
package androidx.databinding;

/**
 * Tells the registered callbacks which property changed; field id 0 means all of them.
 */
public class BaseObservable implements Observable {
    private final CallbackRegistry<OnPropertyChangedCallback, Observable, Void> mCallbacks =
            new CallbackRegistry<>(new CallbackRegistry.NotifierCallback<OnPropertyChangedCallback, Observable, Void>() {
                @Override
                public void onNotifyCallback(OnPropertyChangedCallback callback, Observable sender, int fieldId, Void arg) {
                    callback.onPropertyChanged(sender, fieldId);
                }
            });

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        mCallbacks.remove(callback);
    }

    public void notifyChange() {
        notifyPropertyChanged(0);
    }

    public void notifyPropertyChanged(int fieldId) {
        mCallbacks.notifyCallbacks(this, fieldId, null);
    }
}
