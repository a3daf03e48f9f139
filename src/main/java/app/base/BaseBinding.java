package app.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * Root of the view models bound to the screens' layouts.
 */
public abstract class BaseBinding extends AndroidViewModel {
    public BaseBinding(@NonNull Application application) {
        super(application);
    }
}
