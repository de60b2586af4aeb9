/*
 * Binds item_multiples_elementos_tarea: the descripcion, pts and titulo text views inside a
 * RelativeLayout root that is also exposed as item. Instances are built only through bind, reached
 * directly or via inflate, so every instance holds non-null views found in the given tree. The
 * fields are final and are never re-resolved if the tree changes later.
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

public final class ItemMultiplesElementosTareaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descripcion;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView pts;

  @NonNull
  public final TextView titulo;

  private ItemMultiplesElementosTareaBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView descripcion, @NonNull RelativeLayout item, @NonNull TextView pts,
      @NonNull TextView titulo) {
    this.rootView = rootView;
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
  public static ItemMultiplesElementosTareaBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from the XML until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiplesElementosTareaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_multiples_elementos_tarea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiplesElementosTareaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      TextView descripcion = rootView.findViewById(R.id.descripcion);
      if (descripcion == null) {
        id = R.id.descripcion;
        break missingId;
      }

      // No lookup is made: item is the root cast to RelativeLayout, so it cannot be missing, only
      // of the wrong class.
      RelativeLayout item = (RelativeLayout) rootView;

      TextView pts = rootView.findViewById(R.id.pts);
      if (pts == null) {
        id = R.id.pts;
        break missingId;
      }

      // This is the last check. A tree with both pts and titulo absent yields a message naming
      // pts.
      TextView titulo = rootView.findViewById(R.id.titulo);
      if (titulo == null) {
        id = R.id.titulo;
        break missingId;
      }

      return new ItemMultiplesElementosTareaBinding((RelativeLayout) rootView, descripcion, item,
          pts, titulo);
    }
    // The resource name is built only on failure, so the success path does nothing beyond the
    // plain lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
