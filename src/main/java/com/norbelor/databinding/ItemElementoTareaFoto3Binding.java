/*
 * Gives typed access to the camera image and description of an inflated item_elemento_tarea_foto_3
 * row; the RelativeLayout root is both rootView and item. Both inflate overloads finish in bind.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class ItemElementoTareaFoto3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCamera;

  @NonNull
  public final TextView descripcion;

  @NonNull
  public final RelativeLayout item;

  private ItemElementoTareaFoto3Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCamera, @NonNull TextView descripcion, @NonNull RelativeLayout item) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.descripcion = descripcion;
    this.item = item;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElementoTareaFoto3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElementoTareaFoto3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent given here shapes layout params only. When attachToParent is true, addView below
    // attaches the row and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_elemento_tarea_foto_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElementoTareaFoto3Binding bind(@NonNull View rootView) {
    int id;
    // btnCamera is looked up before descripcion, so a tree lacking both reports btnCamera. Each id
    // is stored before its lookup for the message below.
    missingId: {
      id = R.id.btnCamera;
      ImageView btnCamera = rootView.findViewById(id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.descripcion;
      TextView descripcion = rootView.findViewById(id);
      if (descripcion == null) {
        break missingId;
      }

      // The cast comes after both lookups, so missing views are reported before a wrongly typed
      // root raises ClassCastException.
      RelativeLayout item = (RelativeLayout) rootView;

      return new ItemElementoTareaFoto3Binding((RelativeLayout) rootView, btnCamera, descripcion,
          item);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
