/*
 * Binds the activity_temp19 layout, which exposes no child views, only its LinearLayout root
 * through getRoot. inflate builds the tree unattached and adds it to parent only when
 * attachToParent is true; bind wraps the root.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

/**
 * A view binding implementation for activity_temp19.xml layout files.
 */
public final class ActivityTemp19Binding implements ViewBinding {
    private final LinearLayout rootView;

  private ActivityTemp19Binding(LinearLayout rootView) {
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
  public static ActivityTemp19Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTemp19Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_temp19, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTemp19Binding bind(View view) {
    // With no children to look up, there is no findViewById call to fail on a null view, so null
    // is rejected explicitly with the message "rootView".
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityTemp19Binding((LinearLayout) view);
  }
}
