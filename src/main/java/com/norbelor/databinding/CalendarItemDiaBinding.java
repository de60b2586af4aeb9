/*
 * Binds the calendar_item_dia layout: a RelativeLayout root, also exposed as diaContainer, with a
 * dia TextView and a dot ImageView. Instances come from inflate, which passes the new tree to
 * bind, or from calling bind on an existing tree.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

/**
 * A view binding implementation for calendar_item_dia.xml layout files.
 */
public final class CalendarItemDiaBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView dia;
    public final RelativeLayout diaContainer;
    public final ImageView dot;

  private CalendarItemDiaBinding(RelativeLayout rootView, TextView dia,
      RelativeLayout diaContainer, ImageView dot) {
    this.rootView = rootView;
      this.dia = dia;
      this.diaContainer = diaContainer;
      this.dot = dot;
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
  public static CalendarItemDiaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CalendarItemDiaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_item_dia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CalendarItemDiaBinding bind(View view) {
    int id;
    // Failures surface in a fixed order. A missing dia throws NullPointerException naming dia.
    // Next, a root that is not a RelativeLayout throws ClassCastException at the diaContainer
    // cast. Last, a missing dot throws NullPointerException naming dot.
    missingId: {
      id = R.id.dia;
      TextView dia = view.findViewById(R.id.dia);
      if (dia == null) {
        break missingId;
      }

      // The root view itself is the "diaContainer" view.
      RelativeLayout diaContainer = (RelativeLayout) view;

      id = R.id.dot;
      ImageView dot = view.findViewById(R.id.dot);
      if (dot == null) {
        break missingId;
      }

      // rootView and diaContainer receive the same object, so code using either field acts on the
      // root.
      return new CalendarItemDiaBinding((RelativeLayout) view, dia, diaContainer, dot);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
