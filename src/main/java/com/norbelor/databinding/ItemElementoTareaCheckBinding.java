/*
 * Gives typed access to the views of an inflated item_elemento_tarea_check row, with the
 * RelativeLayout root doubling as item. Inflation in either overload leads to bind, which finds
 * five children by id and throws NullPointerException naming the first one missing.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class ItemElementoTareaCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final FrameLayout checkFrame;

  @NonNull
  public final TextView descripcion;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView pts;

  @NonNull
  public final TextView titulo;

  /**
   * Each looked-up argument arrives non-null from bind; rootView and item receive the same object.
   */
  private ItemElementoTareaCheckBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox check,
      @NonNull FrameLayout checkFrame, @NonNull TextView descripcion, @NonNull RelativeLayout item,
      @NonNull TextView pts, @NonNull TextView titulo) {
    this.rootView = rootView;
    this.check = check;
    this.checkFrame = checkFrame;
    this.descripcion = descripcion;
    this.item = item;
    this.pts = pts;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElementoTareaCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the row is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElementoTareaCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach forced off returns the row itself. The optional addView afterwards
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_elemento_tarea_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElementoTareaCheckBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order check, checkFrame, descripcion, pts, titulo. If only pts and titulo
    // are absent, id holds pts when the block breaks, so pts is reported.
    missingId: {
      id = R.id.check;
      CheckBox check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.checkFrame;
      FrameLayout checkFrame = rootView.findViewById(id);
      if (checkFrame == null) {
        break missingId;
      }

      id = R.id.descripcion;
      TextView descripcion = rootView.findViewById(id);
      if (descripcion == null) {
        break missingId;
      }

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

      return new ItemElementoTareaCheckBinding((RelativeLayout) rootView, check, checkFrame,
          descripcion, item, pts, titulo);
    }
    // Runs only after a break. getResourceName expands the held id to a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
