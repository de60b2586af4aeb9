/*
 * Gives typed access to the checkbox and description of an inflated item_elemento_tarea_check_3
 * row, with the RelativeLayout root exposed through both getRoot and item. The inflate overloads
 * inflate, optionally attach, then bind.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class ItemElementoTareaCheck3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final TextView descripcion;

  @NonNull
  public final RelativeLayout item;

  private ItemElementoTareaCheck3Binding(@NonNull RelativeLayout rootView, @NonNull CheckBox check,
      @NonNull TextView descripcion, @NonNull RelativeLayout item) {
    this.rootView = rootView;
    this.check = check;
    this.descripcion = descripcion;
    this.item = item;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElementoTareaCheck3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElementoTareaCheck3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false keeps LayoutInflater.inflate from returning the parent instead of
    // the row, since bind must receive the row itself.
    View root = inflater.inflate(R.layout.item_elemento_tarea_check_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElementoTareaCheck3Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run check then descripcion. Whichever is absent first is the one named, because id
    // is set before each search.
    missingId: {
      id = R.id.check;
      CheckBox check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.descripcion;
      TextView descripcion = rootView.findViewById(id);
      if (descripcion == null) {
        break missingId;
      }

      // item is the root cast, not a lookup, so no id is needed for it. A root of another type
      // throws ClassCastException.
      RelativeLayout item = (RelativeLayout) rootView;

      return new ItemElementoTareaCheck3Binding((RelativeLayout) rootView, check, descripcion,
          item);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
