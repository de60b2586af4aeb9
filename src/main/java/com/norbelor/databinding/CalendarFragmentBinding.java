/*
 * Binds the calendar_fragment layout, a RelativeLayout root that also serves as the frame field,
 * with a GridView inside. inflate inflates detached, optionally attaches, then calls bind to fill
 * the fields.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

/**
 * A view binding implementation for calendar_fragment.xml layout files.
 */
public final class CalendarFragmentBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout frame;
    public final GridView gridView;

  private CalendarFragmentBinding(RelativeLayout rootView, RelativeLayout frame, GridView gridView) {
    this.rootView = rootView;
      this.frame = frame;
      this.gridView = gridView;
  }

  /**
   * Exposes the root object for layout implementations.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout XML file.
   */
  public static CalendarFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CalendarFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CalendarFragmentBinding bind(View view) {
    int id;
    missingId: {
      // The root view itself is the "frame" view.
      RelativeLayout frame = (RelativeLayout) view;

      // The cast to frame happens before this lookup, so a root that is not a RelativeLayout
      // throws ClassCastException even when gridView exists. frame and rootView end up as the same
      // object.
      id = R.id.gridView;
      GridView gridView = view.findViewById(R.id.gridView);
      if (gridView == null) {
        break missingId;
      }

      return new CalendarFragmentBinding((RelativeLayout) view, frame, gridView);
    }
    // id can only be R.id.gridView here, since that is the sole lookup that can break out of the
    // block.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
