/*
 * Gives typed access to the fragment_olvidaste_pass layout: a RelativeLayout root, thirteen child
 * views found by id, and a screen field that is the root itself. Among the children are six
 * EditTexts, ed1 to ed6, each bound to its own field. inflate passes the new root to bind, which
 * checks the lookups one by one in declaration order and constructs the binding only when none is
 * null. The first missing id is reported through a NullPointerException.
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

public final class FragmentOlvidastePassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancelar;

  @NonNull
  public final TextView btnContinuar;

  @NonNull
  public final TextView btnReenviar;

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
   * Private: only bind calls it, after all thirteen lookups succeeded, so no field holds null.
   */
  private FragmentOlvidastePassBinding(@NonNull RelativeLayout rootView,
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

  @NonNull
  public static FragmentOlvidastePassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOlvidastePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root; attaching to
    // parent happens just after, by hand, and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_olvidaste_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOlvidastePassBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id is set before each lookup, so a break leaves the id that failed, and lookups after it
    // never run.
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

      // The six EditTexts are checked in numeric order, so if ed3 and ed5 were both absent the
      // error would name only ed3.
      id = R.id.ed1;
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

      // screen is the root cast to RelativeLayout, not a lookup, so it cannot be missing and is
      // the same object as rootView; the cast throws ClassCastException for any other root type.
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

      return new FragmentOlvidastePassBinding((RelativeLayout) rootView, btnCancelar, btnContinuar,
          btnReenviar, ed1, ed2, ed3, ed4, ed5, ed6, image, progressEnvioEmail, screen, titulo,
          txtEmailEnviado);
    }
    // getResourceName gives the failed id in package:id/entry form, for example a name ending in
    // id/txtEmailEnviado when that last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
