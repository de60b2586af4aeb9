/*
 * Binds the fragment_renew_pass layout: a RelativeLayout root, two EditViewPass2 fields and three
 * TextViews. inflate builds the view tree and hands it to bind. bind resolves the children by id
 * in order and throws a NullPointerException naming the first one that is missing. The root is
 * stored twice, as rootView and as screen.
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
import com.norbelor.view.EditViewPass2;

public final class FragmentRenewPassBinding implements ViewBinding {
  /**
   * Same object as screen; returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAceptar;

  @NonNull
  public final EditViewPass2 evPass;

  @NonNull
  public final EditViewPass2 evRepetirPass;

  @NonNull
  public final RelativeLayout screen;

  @NonNull
  public final TextView subtitulo;

  @NonNull
  public final TextView titulo;

  /**
   * Private; bind is the only caller, and it has already null-checked every view.
   */
  private FragmentRenewPassBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnAceptar,
      @NonNull EditViewPass2 evPass, @NonNull EditViewPass2 evRepetirPass,
      @NonNull RelativeLayout screen, @NonNull TextView subtitulo, @NonNull TextView titulo) {
    this.rootView = rootView;
    this.btnAceptar = btnAceptar;
    this.evPass = evPass;
    this.evRepetirPass = evRepetirPass;
    this.screen = screen;
    this.subtitulo = subtitulo;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is neither attached nor given layout params from a container.
   */
  @NonNull
  public static FragmentRenewPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static FragmentRenewPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here; the parent, if present, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_renew_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, or the screen cast throws ClassCastException.
   */
  @NonNull
  public static FragmentRenewPassBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Example: if evPass is missing, btnAceptar is found, id is left at R.id.evPass, and
    // evRepetirPass onward is never searched.
    missingId: {
      id = R.id.btnAceptar;
      TextView btnAceptar = rootView.findViewById(id);
      if (btnAceptar == null) {
        break missingId;
      }

      id = R.id.evPass;
      EditViewPass2 evPass = rootView.findViewById(id);
      if (evPass == null) {
        break missingId;
      }

      id = R.id.evRepetirPass;
      EditViewPass2 evRepetirPass = rootView.findViewById(id);
      if (evRepetirPass == null) {
        break missingId;
      }

      // Not a lookup, so id is unchanged; it is cast from the root after three lookups have
      // succeeded.
      RelativeLayout screen = (RelativeLayout) rootView;

      id = R.id.subtitulo;
      TextView subtitulo = rootView.findViewById(id);
      if (subtitulo == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = rootView.findViewById(id);
      if (titulo == null) {
        break missingId;
      }

      // Reached only after all five lookups have returned views.
      return new FragmentRenewPassBinding((RelativeLayout) rootView, btnAceptar, evPass,
          evRepetirPass, screen, subtitulo, titulo);
    }
    // Example: a missing evRepetirPass yields "com.norbelor:id/evRepetirPass" in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
