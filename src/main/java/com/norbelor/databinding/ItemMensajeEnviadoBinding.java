/*
 * Holds the hora and mensaje text views and their mensajeContainer from item_mensaje_enviado, plus
 * the FrameLayout root. bind resolves the three views by id and never checks which layout a tree
 * came from. Any tree with those ids and types therefore binds, including one built from another
 * layout that uses the same ids.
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

public final class ItemMensajeEnviadoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView hora;

  @NonNull
  public final TextView mensaje;

  @NonNull
  public final RelativeLayout mensajeContainer;

  private ItemMensajeEnviadoBinding(@NonNull FrameLayout rootView, @NonNull TextView hora,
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
  public static ItemMensajeEnviadoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout_ attributes of the root in the XML are dropped, and the
    // returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMensajeEnviadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mensaje_enviado, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMensajeEnviadoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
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

      // mensajeContainer is checked last, so a tree lacking both mensaje and mensajeContainer
      // reports mensaje.
      RelativeLayout mensajeContainer = rootView.findViewById(R.id.mensajeContainer);
      if (mensajeContainer == null) {
        id = R.id.mensajeContainer;
        break missingId;
      }

      // The cast needs a FrameLayout root. Any other root type throws a ClassCastException, and
      // only after all three lookups have succeeded.
      return new ItemMensajeEnviadoBinding((FrameLayout) rootView, hora, mensaje, mensajeContainer);
    }
    // getResourceName turns the int id back into its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
