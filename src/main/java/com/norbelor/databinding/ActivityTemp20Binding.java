/*
 * Binds the activity_temp20 layout and holds only its LinearLayout root, with no public child
 * fields; instances come from inflate or bind, since the constructor is private.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

/**
 * A view binding implementation for activity_temp20.xml layout files.
 */
public final class ActivityTemp20Binding implements ViewBinding {
    private final LinearLayout rootView;

  private ActivityTemp20Binding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * Exposes the root object for layout implementations.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout XML file.
   */
  public static ActivityTemp20Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTemp20Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the returned View is the layout
    // root itself. Attaching then happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_temp20, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTemp20Binding bind(View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new ActivityTemp20Binding((LinearLayout) view);
  }
}
