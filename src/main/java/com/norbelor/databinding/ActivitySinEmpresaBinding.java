/*
 * Holds the views of the activity_sin_empresa layout: a RelativeLayout root and two TextViews,
 * btnAceptar and msg. Callers get it through inflate, which inflates the layout and hands the root
 * to bind, or by calling bind directly on a view tree they already own.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

/**
 * A view binding implementation for activity_sin_empresa.xml layout files.
 */
public final class ActivitySinEmpresaBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView btnAceptar;
    public final TextView msg;

  private ActivitySinEmpresaBinding(RelativeLayout rootView, TextView btnAceptar, TextView msg) {
    this.rootView = rootView;
      this.btnAceptar = btnAceptar;
      this.msg = msg;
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
  public static ActivitySinEmpresaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySinEmpresaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sin_empresa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySinEmpresaBinding bind(View view) {
    int id;
    missingId: {
      // bind searches the given view and its descendants. If btnAceptar is missing, id still holds
      // R.id.btnAceptar when the block is left, so msg is never looked up and the exception names
      // btnAceptar.
      id = R.id.btnAceptar;
      TextView btnAceptar = view.findViewById(R.id.btnAceptar);
      if (btnAceptar == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = view.findViewById(R.id.msg);
      if (msg == null) {
        break missingId;
      }

      return new ActivitySinEmpresaBinding((RelativeLayout) view, btnAceptar, msg);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
