/*
 * Declares the typed view holder for the activity_language_selection layout: three buttons, an
 * image and two text labels, each stored once by the constructor a subclass calls. The inflate
 * overloads reach ViewDataBinding.inflateInternal with R.layout.activity_language_selection, and
 * the bind overloads attach to a view already inflated from it. Overloads without a component
 * argument substitute DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms.
 */
package com.calraria.selfinspectionapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calraria.selfinspectionapp.R;

public abstract class ActivityLanguageSelectionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnEnglish;

  @NonNull
  public final AppCompatButton btnHindi;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final AppCompatImageView hdfcLogo;

  @NonNull
  public final AppCompatTextView lblSelectLanguageEn;

  @NonNull
  public final AppCompatTextView lblSelectLanguageHi;

  /**
   * Keeps views a subclass has already found; the base constructor takes the root and the number
   * of observable local fields it tracks.
   */
  public ActivityLanguageSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnEnglish, AppCompatButton btnHindi,
      AppCompatButton btnOk, AppCompatImageView hdfcLogo, AppCompatTextView lblSelectLanguageEn,
      AppCompatTextView lblSelectLanguageHi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEnglish = btnEnglish;
    this.btnHindi = btnHindi;
    this.btnOk = btnOk;
    this.hdfcLogo = hdfcLogo;
    this.lblSelectLanguageEn = lblSelectLanguageEn;
    this.lblSelectLanguageHi = lblSelectLanguageHi;
  }

  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged and fills in only the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLanguageSelectionBinding>inflateInternal(inflater, R.layout.activity_language_selection, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityLanguageSelectionBinding>inflateInternal(inflater, R.layout.activity_language_selection, null, false, component);
  }

  public static ActivityLanguageSelectionBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLanguageSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up by the layout id and casts it to this type.
    return (ActivityLanguageSelectionBinding)bind(component, view, R.layout.activity_language_selection);
  }
}
