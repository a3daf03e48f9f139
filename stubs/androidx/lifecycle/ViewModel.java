// Stand-in for AndroidX ViewModel (not on Maven Central): only the members this app calls.
package androidx.lifecycle;

public abstract class ViewModel {
    /** Called once the screen that holds this view model is gone. */
    protected void onCleared() {
    }
}
