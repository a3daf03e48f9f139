package app.base;

import android.app.Application;

import androidx.annotation.NonNull;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Requests subscribed here are disposed when the screen is destroyed.
 */
public class BaseViewModel extends BaseBinding {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /** Public so that the screen can clear its view model when it is destroyed. */
    @Override
    public void onCleared() {
        disposables.clear();
    }
}
