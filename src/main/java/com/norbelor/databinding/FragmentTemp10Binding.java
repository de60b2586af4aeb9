/*
 * Binds the fragment_temp10 layout, which exposes no views by id, so the binding only carries the
 * LinearLayout root that inflate creates and bind wraps.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class FragmentTemp10Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentTemp10Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemp10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemp10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here, so the returned view is the layout root itself; the
    // parent only provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_temp10, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemp10Binding bind(@NonNull View rootView) {
    // With no lookups to dereference rootView, this check is the only thing enforcing a non-null
    // root; the cast alone would let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new FragmentTemp10Binding((LinearLayout) rootView);
  }
}
