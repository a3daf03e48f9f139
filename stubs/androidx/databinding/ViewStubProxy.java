// Stand-in for the AndroidX data-binding runtime's ViewStubProxy (not on Maven Central): only the members this app calls.
package androidx.databinding;

import android.view.ViewStub;

/**
 * Holds a ViewStub of a binding layout; once inflated, a data-binding layout gets its binding.
 */
public class ViewStubProxy {
    private final ViewStub mViewStub;
    private ViewDataBinding mViewDataBinding;
    private ViewDataBinding mContainingBinding;

    public ViewStubProxy(ViewStub viewStub) {
        mViewStub = viewStub;
        mViewStub.setOnInflateListener((stub, inflated) -> mViewDataBinding =
                DataBindingUtil.bind(mContainingBinding.mBindingComponent, inflated, stub.getLayoutResource()));
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        mContainingBinding = containingBinding;
    }

    public ViewStub getViewStub() {
        return mViewStub;
    }

    public ViewDataBinding getBinding() {
        return mViewDataBinding;
    }
}
