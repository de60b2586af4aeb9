/*
 * Wraps one inflated row layout in typed references to its descripcion, pts, titulo and value text
 * views. Both inflate overloads build the view tree and send it to bind. bind checks each id in
 * turn and passes the views to the private constructor, so an instance exists only when all four
 * children were found.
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

public final class ItemElementoTareaSingleChoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descripcion;

  /**
   * Not a child lookup: bind casts the root to RelativeLayout, so this and getRoot return the same
   * object.
   */
  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView pts;

  @NonNull
  public final TextView titulo;

  @NonNull
  public final TextView value;

  private ItemElementoTareaSingleChoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView descripcion, @NonNull RelativeLayout item, @NonNull TextView pts,
      @NonNull TextView titulo, @NonNull TextView value) {
    this.rootView = rootView;
    this.descripcion = descripcion;
    this.item = item;
    this.pts = pts;
    this.titulo = titulo;
    this.value = value;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElementoTareaSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row; with a null parent no layout parameters come from a container and
    // nothing is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElementoTareaSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so it returns the row root rather than the parent. A true
    // attachToParent then needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_elemento_tarea_single_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElementoTareaSingleChoiceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is named in the exception.
    int id;
    missingId: {
      id = R.id.descripcion;
      TextView descripcion = rootView.findViewById(id);
      if (descripcion == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here, after descripcion was found but
      // before pts is checked.
      RelativeLayout item = (RelativeLayout) rootView;

      id = R.id.pts;
      TextView pts = rootView.findViewById(id);
      if (pts == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = rootView.findViewById(id);
      if (titulo == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      return new ItemElementoTareaSingleChoiceBinding((RelativeLayout) rootView, descripcion, item,
          pts, titulo, value);
    }
    // id keeps the value set just before the failed lookup; with titulo missing but pts present,
    // the message names titulo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
