/*
 * Wraps the registration form layout in one object that holds a typed public final field for each
 * required view. inflate builds the view tree from the layout resource and hands its root to bind.
 * bind searches that root for each child id in a fixed order and stops at the first one that is
 * absent, throwing a NullPointerException that names it. When all children are found, the private
 * constructor stores them. The root must be a RelativeLayout because bind casts it twice, once for
 * rootView and once for screen, so those two fields hold the same object.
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
import com.norbelor.view.EditViewText2;

public final class FragmentRegistroFormularioBinding implements ViewBinding {
  /**
   * Same object as screen; it is exposed only through getRoot, which the ViewBinding interface
   * requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout boxTipoAfiliado;

  @NonNull
  public final TextView btnEnviar;

  @NonNull
  public final TextView edTipoAfiliado;

  @NonNull
  public final EditViewText2 evApellido;

  @NonNull
  public final EditViewText2 evEmail;

  @NonNull
  public final EditViewText2 evEmpresa;

  @NonNull
  public final EditViewText2 evMovil;

  @NonNull
  public final EditViewText2 evNombre;

  @NonNull
  public final EditViewText2 evRut;

  @NonNull
  public final EditViewText2 evRutTitular;

  @NonNull
  public final TextView labelTipoAfiliado;

  @NonNull
  public final TextView labelTipoAfiliadoError;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout screen;

  @NonNull
  public final TextView titulo;

  /**
   * Private, so every instance comes from bind, which passes only views it has already checked for
   * null; the constructor just stores them.
   */
  private FragmentRegistroFormularioBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout boxTipoAfiliado, @NonNull TextView btnEnviar,
      @NonNull TextView edTipoAfiliado, @NonNull EditViewText2 evApellido,
      @NonNull EditViewText2 evEmail, @NonNull EditViewText2 evEmpresa,
      @NonNull EditViewText2 evMovil, @NonNull EditViewText2 evNombre, @NonNull EditViewText2 evRut,
      @NonNull EditViewText2 evRutTitular, @NonNull TextView labelTipoAfiliado,
      @NonNull TextView labelTipoAfiliadoError, @NonNull RelativeLayout screen,
      @NonNull TextView titulo) {
    this.rootView = rootView;
    this.boxTipoAfiliado = boxTipoAfiliado;
    this.btnEnviar = btnEnviar;
    this.edTipoAfiliado = edTipoAfiliado;
    this.evApellido = evApellido;
    this.evEmail = evEmail;
    this.evEmpresa = evEmpresa;
    this.evMovil = evMovil;
    this.evNombre = evNombre;
    this.evRut = evRut;
    this.evRutTitular = evRutTitular;
    this.labelTipoAfiliado = labelTipoAfiliado;
    this.labelTipoAfiliadoError = labelTipoAfiliadoError;
    this.screen = screen;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentRegistroFormularioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A caller that passes attachToParent true must also pass a non-null parent, because the method
   * calls parent.addView itself.
   */
  @NonNull
  public static FragmentRegistroFormularioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attachToRoot is
    // always false, and adding happens in the branch below.
    View root = inflater.inflate(R.layout.fragment_registro_formulario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout that lacks a required id fails before any caller
    // receives a binding.
    return bind(root);
  }

  /**
   * Works on any root that is already inflated. If the root is not a RelativeLayout, the cast
   * below throws ClassCastException instead of the NullPointerException used for missing children.
   */
  @NonNull
  public static FragmentRegistroFormularioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every null check jumps to the end of this block with id still holding the failed id, and
    // only a fully successful run reaches the return. Example: if evEmail is absent,
    // boxTipoAfiliado through evApellido are found, id is left at R.id.evEmail, and evEmpresa
    // onward is never searched.
    missingId: {
      id = R.id.boxTipoAfiliado;
      // findViewById is generic, so the result is cast to the declared type; a view with this id
      // but a different class throws ClassCastException instead of breaking out.
      RelativeLayout boxTipoAfiliado = rootView.findViewById(id);
      if (boxTipoAfiliado == null) {
        break missingId;
      }

      id = R.id.btnEnviar;
      TextView btnEnviar = rootView.findViewById(id);
      if (btnEnviar == null) {
        break missingId;
      }

      id = R.id.edTipoAfiliado;
      TextView edTipoAfiliado = rootView.findViewById(id);
      if (edTipoAfiliado == null) {
        break missingId;
      }

      id = R.id.evApellido;
      EditViewText2 evApellido = rootView.findViewById(id);
      if (evApellido == null) {
        break missingId;
      }

      id = R.id.evEmail;
      EditViewText2 evEmail = rootView.findViewById(id);
      if (evEmail == null) {
        break missingId;
      }

      id = R.id.evEmpresa;
      EditViewText2 evEmpresa = rootView.findViewById(id);
      if (evEmpresa == null) {
        break missingId;
      }

      id = R.id.evMovil;
      EditViewText2 evMovil = rootView.findViewById(id);
      if (evMovil == null) {
        break missingId;
      }

      id = R.id.evNombre;
      EditViewText2 evNombre = rootView.findViewById(id);
      if (evNombre == null) {
        break missingId;
      }

      id = R.id.evRut;
      EditViewText2 evRut = rootView.findViewById(id);
      if (evRut == null) {
        break missingId;
      }

      id = R.id.evRutTitular;
      EditViewText2 evRutTitular = rootView.findViewById(id);
      if (evRutTitular == null) {
        break missingId;
      }

      id = R.id.labelTipoAfiliado;
      TextView labelTipoAfiliado = rootView.findViewById(id);
      if (labelTipoAfiliado == null) {
        break missingId;
      }

      id = R.id.labelTipoAfiliadoError;
      TextView labelTipoAfiliadoError = rootView.findViewById(id);
      if (labelTipoAfiliadoError == null) {
        break missingId;
      }

      // Nothing is looked up here, so id is unchanged. If the root is not a RelativeLayout, the
      // cast fails at this point, after twelve lookups have already succeeded.
      RelativeLayout screen = (RelativeLayout) rootView;

      id = R.id.titulo;
      TextView titulo = rootView.findViewById(id);
      if (titulo == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views; the root goes in twice, as rootView
      // and as screen.
      return new FragmentRegistroFormularioBinding((RelativeLayout) rootView, boxTipoAfiliado,
          btnEnviar, edTipoAfiliado, evApellido, evEmail, evEmpresa, evMovil, evNombre, evRut,
          evRutTitular, labelTipoAfiliado, labelTipoAfiliadoError, screen, titulo);
    }
    // Turns the numeric id into its full resource name, e.g. "com.norbelor:id/evRut", so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind and therefore from both inflate methods, so a mismatch between this class
    // and the layout shows up at inflation time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
