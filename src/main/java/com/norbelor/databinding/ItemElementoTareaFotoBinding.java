/*
 * Gives typed access to the views of an inflated item_elemento_tarea_foto row, with the
 * RelativeLayout root serving as both rootView and item. Both inflate overloads end in bind, which
 * looks up four children by id and throws NullPointerException naming the first one absent.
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

public final class ItemElementoTareaFotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCameraIcon;

  @NonNull
  public final TextView descripcion;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView pts;

  @NonNull
  public final TextView titulo;

  private ItemElementoTareaFotoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCameraIcon, @NonNull TextView descripcion, @NonNull RelativeLayout item,
      @NonNull TextView pts, @NonNull TextView titulo) {
    this.rootView = rootView;
    this.btnCameraIcon = btnCameraIcon;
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
  public static ItemElementoTareaFotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is detached and gets no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElementoTareaFotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept off during inflation so the call returns the row rather than parent.
    // addView then attaches it on request.
    View root = inflater.inflate(R.layout.item_elemento_tarea_foto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElementoTareaFotoBinding bind(@NonNull View rootView) {
    int id;
    // Checks run btnCameraIcon, descripcion, pts, titulo. A tree with the first two but no pts
    // breaks there, and the message names pts.
    missingId: {
      id = R.id.btnCameraIcon;
      ImageView btnCameraIcon = rootView.findViewById(id);
      if (btnCameraIcon == null) {
        break missingId;
      }

      id = R.id.descripcion;
      TextView descripcion = rootView.findViewById(id);
      if (descripcion == null) {
        break missingId;
      }

      // The root cast comes between descripcion and pts, so a root of another type fails with
      // ClassCastException only after the first two views are found.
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

      return new ItemElementoTareaFotoBinding((RelativeLayout) rootView, btnCameraIcon, descripcion,
          item, pts, titulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
