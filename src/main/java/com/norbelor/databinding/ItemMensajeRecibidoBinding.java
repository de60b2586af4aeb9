/*
 * Holds the hora and mensaje text views and their mensajeContainer from item_mensaje_recibido,
 * plus the FrameLayout root. The inflate overloads create the tree and pass it to bind. bind looks
 * up the three ids in order and either builds the binding or throws a NullPointerException naming
 * the first id it did not find.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class ItemMensajeRecibidoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView hora;

  @NonNull
  public final TextView mensaje;

  /**
   * Found by its id just like the two text views, so it need not be their direct parent for the
   * binding to succeed.
   */
  @NonNull
  public final RelativeLayout mensajeContainer;

  private ItemMensajeRecibidoBinding(@NonNull FrameLayout rootView, @NonNull TextView hora,
      @NonNull TextView mensaje, @NonNull RelativeLayout mensajeContainer) {
    this.rootView = rootView;
    this.hora = hora;
    this.mensaje = mensaje;
    this.mensajeContainer = mensajeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMensajeRecibidoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMensajeRecibidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mensaje_recibido, parent, false);
    // parent is dereferenced here, so setting attachToParent to true with a null parent throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMensajeRecibidoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If hora is missing, the lookup stops here, and mensaje and mensajeContainer are never
      // searched.
      TextView hora = rootView.findViewById(R.id.hora);
      if (hora == null) {
        id = R.id.hora;
        break missingId;
      }

      TextView mensaje = rootView.findViewById(R.id.mensaje);
      if (mensaje == null) {
        id = R.id.mensaje;
        break missingId;
      }

      RelativeLayout mensajeContainer = rootView.findViewById(R.id.mensajeContainer);
      if (mensajeContainer == null) {
        id = R.id.mensajeContainer;
        break missingId;
      }

      // Casting to FrameLayout matches the return type of getRoot. A root of a different class
      // throws a ClassCastException.
      return new ItemMensajeRecibidoBinding((FrameLayout) rootView, hora, mensaje, mensajeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
