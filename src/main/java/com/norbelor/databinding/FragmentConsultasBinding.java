/*
 * Wraps the fragment_consultas layout, whose only typed view is its RelativeLayout root. bind
 * therefore does no child lookups. Both inflate overloads inflate the layout and hand the root
 * straight to bind.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class FragmentConsultasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentConsultasBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsultasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsultasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_consultas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsultasBinding bind(@NonNull View rootView) {
    // With no children to find, a null root is the only failure this method reports itself. A root
    // that is not a RelativeLayout fails instead at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentConsultasBinding((RelativeLayout) rootView);
  }
}
