/*
 * Common base of the screens. onCreate builds the view model by reflection, setContentView
 * inflates the layout through data binding, and onDestroy clears the added Rx subscriptions and
 * then the view model. Subclasses must call super.onCreate before they use presenter, and must use
 * setContentView(int) to get binding.
 */
package core.app.base.ui;

import android.app.Application;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import app.base.BaseViewModel;
import app.util.GenericTypeUtil;

import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the screens: presenter is the view model named by the first type argument, binding the
 * data binding of the layout given to setContentView.
 */
public abstract class BaseActivity<VM extends BaseViewModel, B extends ViewDataBinding> extends FragmentActivity {
    protected VM presenter;
    protected B binding;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The class from the first type argument needs a public constructor taking
            // Application; otherwise the activity fails with IllegalStateException.
            presenter = GenericTypeUtil.<VM>getGenericClass(this).getConstructor(Application.class).newInstance(getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with a null parent and no attach; the root is then handed to the activity as
        // its content view.
        binding = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, null, false);
        super.setContentView(binding.getRoot());
    }

    protected void setupStatusBar(boolean darkFont) {
        ImmersionBar.with(this).statusBarDarkFont(darkFont).fitsSystemWindows(true).init();
    }

    protected void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    protected void showKeyboard() {
        // Sets the window's soft input mode to ask for the keyboard, rather than calling
        // InputMethodManager as hideKeyboard does.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /** The view's text without surrounding blanks. */
    protected String readInput(TextView view) {
        return view.getText().toString().trim();
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        // clear disposes every added subscription and leaves the container usable.
        disposables.clear();
        presenter.onCleared();
        super.onDestroy();
    }
}
