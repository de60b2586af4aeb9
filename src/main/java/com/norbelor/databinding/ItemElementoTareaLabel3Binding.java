/*
 * Wraps an inflated item_elemento_tarea_label_3 row whose only looked-up child is the descripcion
 * text view; the RelativeLayout root serves as rootView and item. Both inflate overloads delegate
 * to bind.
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

public final class ItemElementoTareaLabel3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descripcion;

  @NonNull
  public final RelativeLayout item;

  private ItemElementoTareaLabel3Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView descripcion, @NonNull RelativeLayout item) {
    this.rootView = rootView;
    this.descripcion = descripcion;
    this.item = item;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElementoTareaLabel3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElementoTareaLabel3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true, addView below needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_elemento_tarea_label_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElementoTareaLabel3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, any break means descripcion was missing, and id already holds its
      // identifier for the message.
      id = R.id.descripcion;
      TextView descripcion = rootView.findViewById(id);
      if (descripcion == null) {
        break missingId;
      }

      // The cast comes after the lookup; a root of another type throws ClassCastException instead
      // of the missing-view error.
      RelativeLayout item = (RelativeLayout) rootView;

      return new ItemElementoTareaLabel3Binding((RelativeLayout) rootView, descripcion, item);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
