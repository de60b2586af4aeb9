/*
 * Wraps one inflated row layout in typed references to the count and descripcion text views and
 * the editable value. Both inflate overloads create the tree and pass it to bind. bind resolves
 * each child by id and gives them to the private constructor, so all fields are final and
 * non-null.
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

public final class ItemElementoTareaText3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView descripcion;

  /**
   * Same object as the root, taken by cast in bind rather than by lookup.
   */
  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final EditText value;

  private ItemElementoTareaText3Binding(@NonNull RelativeLayout rootView, @NonNull TextView count,
      @NonNull TextView descripcion, @NonNull RelativeLayout item, @NonNull EditText value) {
    this.rootView = rootView;
    this.count = count;
    this.descripcion = descripcion;
    this.item = item;
    this.value = value;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElementoTareaText3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row is detached and no container supplies its layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElementoTareaText3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the row root. A true attachToParent requires a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.item_elemento_tarea_text_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElementoTareaText3Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is named in the exception.
    int id;
    missingId: {
      // count is checked first, so its id is the one reported when a root lacks every required
      // child.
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

      // The cast runs only after count and descripcion were found; a root of another type throws
      // ClassCastException here.
      RelativeLayout item = (RelativeLayout) rootView;

      id = R.id.value;
      EditText value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      return new ItemElementoTareaText3Binding((RelativeLayout) rootView, count, descripcion, item,
          value);
    }
    // id names the first missing view; with only value absent, the message carries the value id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
