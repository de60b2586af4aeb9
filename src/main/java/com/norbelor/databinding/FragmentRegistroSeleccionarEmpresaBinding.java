/*
 * Binds the fragment_registro_seleccionar_empresa layout, whose RelativeLayout root must contain
 * five children by id, two of them LinearLayouts. inflate creates the view tree and delegates to
 * bind. bind finds each child in order, stops at the first one that is missing by throwing a
 * NullPointerException with its resource name, and otherwise builds the object. screen is the root
 * itself, not a separate child.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class FragmentRegistroSeleccionarEmpresaBinding implements ViewBinding {
  /**
   * Same instance as screen; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnIngresar;

  /**
   * Declared as LinearLayout, so a view with this id but another class makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout empresasContainer;

  @NonNull
  public final TextView footerTxt;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RelativeLayout screen;

  @NonNull
  public final TextView titulo;

  /**
   * Private; instances come only from bind, after every view has been found.
   */
  private FragmentRegistroSeleccionarEmpresaBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnIngresar, @NonNull LinearLayout empresasContainer,
      @NonNull TextView footerTxt, @NonNull LinearLayout header, @NonNull RelativeLayout screen,
      @NonNull TextView titulo) {
    this.rootView = rootView;
    this.btnIngresar = btnIngresar;
    this.empresasContainer = empresasContainer;
    this.footerTxt = footerTxt;
    this.header = header;
    this.screen = screen;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless inflation: the root is not attached and gets no layout params from a container.
   */
  @NonNull
  public static FragmentRegistroSeleccionarEmpresaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it below.
   */
  @NonNull
  public static FragmentRegistroSeleccionarEmpresaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches at this step; the parent only provides layout params.
    View root = inflater.inflate(R.layout.fragment_registro_seleccionar_empresa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, or the screen cast throws ClassCastException.
   */
  @NonNull
  public static FragmentRegistroSeleccionarEmpresaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Example: if header is missing, btnIngresar, empresasContainer and footerTxt are found, id is
    // left at R.id.header, and titulo is never searched.
    missingId: {
      id = R.id.btnIngresar;
      TextView btnIngresar = rootView.findViewById(id);
      if (btnIngresar == null) {
        break missingId;
      }

      id = R.id.empresasContainer;
      LinearLayout empresasContainer = rootView.findViewById(id);
      if (empresasContainer == null) {
        break missingId;
      }

      id = R.id.footerTxt;
      TextView footerTxt = rootView.findViewById(id);
      if (footerTxt == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // Not a lookup, so id is not changed; the cast runs after four lookups have succeeded.
      RelativeLayout screen = (RelativeLayout) rootView;

      id = R.id.titulo;
      TextView titulo = rootView.findViewById(id);
      if (titulo == null) {
        break missingId;
      }

      // Reached only when all five children were found; the root is passed as both rootView and
      // screen.
      return new FragmentRegistroSeleccionarEmpresaBinding((RelativeLayout) rootView, btnIngresar,
          empresasContainer, footerTxt, header, screen, titulo);
    }
    // Reports the missing view by resource name, e.g. "com.norbelor:id/empresasContainer", not by
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
