/*
 * Binds the fragment_registro_validacion layout: a RelativeLayout root plus thirteen children, six
 * of which are the EditText fields ed1 to ed6. inflate builds the view tree and calls bind. bind
 * looks up each child in declared order inside one labelled block and constructs the object only
 * when every lookup is non-null. Otherwise it throws a NullPointerException carrying the resource
 * name of the first missing id. screen and rootView are the same root object.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class FragmentRegistroValidacionBinding implements ViewBinding {
  /**
   * Same reference as screen; exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancelar;

  @NonNull
  public final TextView btnContinuar;

  @NonNull
  public final TextView btnReenviar;

  /**
   * ed1 to ed6 are six separate fields, with no array or collection of them in this class.
   */
  @NonNull
  public final EditText ed1;

  @NonNull
  public final EditText ed2;

  @NonNull
  public final EditText ed3;

  @NonNull
  public final EditText ed4;

  @NonNull
  public final EditText ed5;

  @NonNull
  public final EditText ed6;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progressEnvioEmail;

  @NonNull
  public final RelativeLayout screen;

  @NonNull
  public final TextView titulo;

  @NonNull
  public final TextView txtEmailEnviado;

  /**
   * Private; only bind creates instances, and only after confirming that all fifteen arguments are
   * non-null.
   */
  private FragmentRegistroValidacionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancelar, @NonNull TextView btnContinuar, @NonNull TextView btnReenviar,
      @NonNull EditText ed1, @NonNull EditText ed2, @NonNull EditText ed3, @NonNull EditText ed4,
      @NonNull EditText ed5, @NonNull EditText ed6, @NonNull ImageView image,
      @NonNull ProgressBar progressEnvioEmail, @NonNull RelativeLayout screen,
      @NonNull TextView titulo, @NonNull TextView txtEmailEnviado) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnContinuar = btnContinuar;
    this.btnReenviar = btnReenviar;
    this.ed1 = ed1;
    this.ed2 = ed2;
    this.ed3 = ed3;
    this.ed4 = ed4;
    this.ed5 = ed5;
    this.ed6 = ed6;
    this.image = image;
    this.progressEnvioEmail = progressEnvioEmail;
    this.screen = screen;
    this.titulo = titulo;
    this.txtEmailEnviado = txtEmailEnviado;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so nothing is attached and no container layout params apply.
   */
  @NonNull
  public static FragmentRegistroValidacionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the method adds the root itself.
   */
  @NonNull
  public static FragmentRegistroValidacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens in the branch below when requested.
    View root = inflater.inflate(R.layout.fragment_registro_validacion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a RelativeLayout root; each child must also match its declared class, or its
   * assignment throws ClassCastException.
   */
  @NonNull
  public static FragmentRegistroValidacionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Example: if ed6 is missing, the eight lookups from btnCancelar through ed5 succeed, id stays
    // R.id.ed6, and image, progressEnvioEmail, titulo and txtEmailEnviado are never searched.
    missingId: {
      id = R.id.btnCancelar;
      TextView btnCancelar = rootView.findViewById(id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnContinuar;
      TextView btnContinuar = rootView.findViewById(id);
      if (btnContinuar == null) {
        break missingId;
      }

      id = R.id.btnReenviar;
      TextView btnReenviar = rootView.findViewById(id);
      if (btnReenviar == null) {
        break missingId;
      }

      id = R.id.ed1;
      // findViewById is generic, so the result is cast to EditText at this assignment.
      EditText ed1 = rootView.findViewById(id);
      if (ed1 == null) {
        break missingId;
      }

      id = R.id.ed2;
      EditText ed2 = rootView.findViewById(id);
      if (ed2 == null) {
        break missingId;
      }

      id = R.id.ed3;
      EditText ed3 = rootView.findViewById(id);
      if (ed3 == null) {
        break missingId;
      }

      id = R.id.ed4;
      EditText ed4 = rootView.findViewById(id);
      if (ed4 == null) {
        break missingId;
      }

      id = R.id.ed5;
      EditText ed5 = rootView.findViewById(id);
      if (ed5 == null) {
        break missingId;
      }

      id = R.id.ed6;
      EditText ed6 = rootView.findViewById(id);
      if (ed6 == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progressEnvioEmail;
      ProgressBar progressEnvioEmail = rootView.findViewById(id);
      if (progressEnvioEmail == null) {
        break missingId;
      }

      // Taken from the root without a lookup, after eleven children have been found; a root of
      // another layout class fails here.
      RelativeLayout screen = (RelativeLayout) rootView;

      id = R.id.titulo;
      TextView titulo = rootView.findViewById(id);
      if (titulo == null) {
        break missingId;
      }

      id = R.id.txtEmailEnviado;
      TextView txtEmailEnviado = rootView.findViewById(id);
      if (txtEmailEnviado == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded.
      return new FragmentRegistroValidacionBinding((RelativeLayout) rootView, btnCancelar,
          btnContinuar, btnReenviar, ed1, ed2, ed3, ed4, ed5, ed6, image, progressEnvioEmail,
          screen, titulo, txtEmailEnviado);
    }
    // Names the missing view in the message, e.g. "com.norbelor:id/ed4".
    String missingId = rootView.getResources().getResourceName(id);
    // Raised through both inflate methods, so a layout missing any of these ids fails when it is
    // inflated.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
