// Stand-in for AndroidX AndroidViewModel (not on Maven Central): only the members this app calls.
package androidx.lifecycle;

import android.app.Application;

import androidx.annotation.NonNull;

public class AndroidViewModel extends ViewModel {
    public AndroidViewModel(@NonNull Application application) {
    }
}
