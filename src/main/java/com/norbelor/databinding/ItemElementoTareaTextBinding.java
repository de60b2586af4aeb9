/*
 * Wraps one inflated row layout in typed references to the count, descripcion, pts and titulo text
 * views and the editable value. Both inflate overloads build the view tree and hand it to bind.
 * bind resolves each child by id in a fixed order and passes them to the private constructor.
 * Because the fields are final, each one refers to the same view for the life of the instance.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class ItemElementoTareaTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView descripcion;

  /**
   * Not looked up: bind casts the root itself, so this equals getRoot.
   */
  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView pts;

  @NonNull
  public final TextView titulo;

  @NonNull
  public final EditText value;

  private ItemElementoTareaTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView count,
      @NonNull TextView descripcion, @NonNull RelativeLayout item, @NonNull TextView pts,
      @NonNull TextView titulo, @NonNull EditText value) {
    this.rootView = rootView;
    this.count = count;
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
  public static ItemElementoTareaTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row stays detached and its layout parameters are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElementoTareaTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the row root for bind. When attachToParent is true, a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.item_elemento_tarea_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElementoTareaTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is named in the exception.
    int id;
    missingId: {
      // Order matters only for the error: the first absent id in this sequence is the one the
      // exception names.
      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.descripcion;
      TextView descripcion = rootView.findViewById(id);
      if (descripcion == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after count and
      // descripcion were found.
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
      EditText value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      return new ItemElementoTareaTextBinding((RelativeLayout) rootView, count, descripcion, item,
          pts, titulo, value);
    }
    // Reached only via break; with pts and value both missing, the message names pts because pts
    // is checked before value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
