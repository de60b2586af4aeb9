/*
 * Wraps item_mensaje_fecha, whose FrameLayout root holds one required text view, fecha. Inflation
 * and binding are kept apart, so a tree inflated elsewhere can still be wrapped through bind. bind
 * either returns both references or throws, naming the missing id.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class ItemMensajeFechaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView fecha;

  private ItemMensajeFechaBinding(@NonNull FrameLayout rootView, @NonNull TextView fecha) {
    this.rootView = rootView;
    this.fecha = fecha;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMensajeFechaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMensajeFechaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given. This way bind always receives
    // the inflated root itself and not the parent, which is what LayoutInflater returns when it
    // attaches.
    View root = inflater.inflate(R.layout.item_mensaje_fecha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMensajeFechaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      TextView fecha = rootView.findViewById(R.id.fecha);
      if (fecha == null) {
        id = R.id.fecha;
        break missingId;
      }

      // Reached only when fecha was found.
      return new ItemMensajeFechaBinding((FrameLayout) rootView, fecha);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
