/*
 * Holds the views of the layout_state layout: a RelativeLayout container plus three view stubs for
 * empty, error-refresh and loading content, each set once in the constructor. Views come either
 * from inflate, which builds a new hierarchy, or from bind, which wraps one already inflated. The
 * overloads without a component argument supply DataBindingUtil's default component and delegate
 * to the Object-taking ones, which pass R.layout.layout_state to ViewDataBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import app.core.base.R;

public abstract class LayoutStateBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ViewStubProxy vsEmpty;

  @NonNull
  public final ViewStubProxy vsErrorRefresh;

  @NonNull
  public final ViewStubProxy vsLoading;

  public LayoutStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, ViewStubProxy vsEmpty, ViewStubProxy vsErrorRefresh, ViewStubProxy vsLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.vsEmpty = vsEmpty;
    this.vsErrorRefresh = vsErrorRefresh;
    this.vsLoading = vsLoading;
  }

  @NonNull
  public static LayoutStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_state, null, false, component);
  }

  @NonNull
  public static LayoutStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Follows LayoutInflater rules: a non-null root supplies layout parameters, and attachToRoot
    // true also adds the new view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_state, root, attachToRoot, component);
  }

  public static LayoutStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutStateBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutStateBinding)ViewDataBinding.bind(component, view, R.layout.layout_state);
  }
}
