/*
 * Wraps one inflated row layout in typed references to the descripcion, pts and titulo text views,
 * the editable value and the valueFrame container. Both inflate overloads create the tree and pass
 * it to bind. bind resolves each child by id in a fixed order and hands the results to the private
 * constructor. The fields are final, so they keep pointing at this one tree for the life of the
 * object.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class ItemElementoTareaNumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descripcion;

  /**
   * Assigned from the root by cast, not by lookup, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView pts;

  @NonNull
  public final TextView titulo;

  @NonNull
  public final EditText value;

  @NonNull
  public final FrameLayout valueFrame;

  private ItemElementoTareaNumBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView descripcion, @NonNull RelativeLayout item, @NonNull TextView pts,
      @NonNull TextView titulo, @NonNull EditText value, @NonNull FrameLayout valueFrame) {
    this.rootView = rootView;
    this.descripcion = descripcion;
    this.item = item;
    this.pts = pts;
    this.titulo = titulo;
    this.value = value;
    this.valueFrame = valueFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElementoTareaNumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is a detached tree whose layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElementoTareaNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the row root rather than the parent, which bind
    // needs. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_elemento_tarea_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElementoTareaNumBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is named in the exception.
    int id;
    missingId: {
      id = R.id.descripcion;
      TextView descripcion = rootView.findViewById(id);
      if (descripcion == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after descripcion was
      // already found.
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

      id = R.id.valueFrame;
      FrameLayout valueFrame = rootView.findViewById(id);
      if (valueFrame == null) {
        break missingId;
      }

      return new ItemElementoTareaNumBinding((RelativeLayout) rootView, descripcion, item, pts,
          titulo, value, valueFrame);
    }
    // Lookups stop at the first miss, so with pts and titulo both absent the message names only
    // the pts id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
