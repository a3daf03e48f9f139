/*
 * Holds the views of progress_bar_layout: the ConstraintLayout llProgressBar at the root and the
 * TextView tvTipEmpty. inflate builds a new hierarchy and bind wraps an existing one. The
 * overloads without a component fall back to DataBindingUtil's default component and delegate to
 * the deprecated versions, which pass R.layout.progress_bar_layout to ViewDataBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.core.base.R;

public abstract class ProgressBarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout llProgressBar;

  @NonNull
  public final TextView tvTipEmpty;

  public ProgressBarLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout llProgressBar, TextView tvTipEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llProgressBar = llProgressBar;
    this.tvTipEmpty = tvTipEmpty;
  }

  @NonNull
  public static ProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller adds the returned root view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.progress_bar_layout, null, false, component);
  }

  @NonNull
  public static ProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null root supplies layout parameters, and attachToRoot true also adds the view to it,
    // as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.progress_bar_layout, root, attachToRoot, component);
  }

  public static ProgressBarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ProgressBarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of progress_bar_layout; the library picks the binding
    // class by that layout id.
    return (ProgressBarLayoutBinding)ViewDataBinding.bind(component, view, R.layout.progress_bar_layout);
  }
}
