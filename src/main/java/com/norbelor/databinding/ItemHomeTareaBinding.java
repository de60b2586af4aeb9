/*
 * Gives typed access to the avance and tarea text views of item_home_tarea and to its root, which
 * is also exposed as item. bind is the one place where views are resolved. Both inflate overloads
 * end in it, and it either returns a complete binding or throws, so no field is ever null.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class ItemHomeTareaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView avance;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView tarea;

  private ItemHomeTareaBinding(@NonNull RelativeLayout rootView, @NonNull TextView avance,
      @NonNull RelativeLayout item, @NonNull TextView tarea) {
    this.rootView = rootView;
    this.avance = avance;
    this.item = item;
    this.tarea = tarea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTareaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTareaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_tarea, parent, false);
    // Setting attachToParent to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTareaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      TextView avance = rootView.findViewById(R.id.avance);
      if (avance == null) {
        id = R.id.avance;
        break missingId;
      }

      RelativeLayout item = (RelativeLayout) rootView;

      // tarea is checked after avance, so a layout missing both reports only avance. The message
      // then ends with the full resource name of avance, in package:id/avance form.
      TextView tarea = rootView.findViewById(R.id.tarea);
      if (tarea == null) {
        id = R.id.tarea;
        break missingId;
      }

      return new ItemHomeTareaBinding((RelativeLayout) rootView, avance, item, tarea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
