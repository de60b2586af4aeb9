/*
 * Uses the same binding pattern for the activity_registro_grupo_familiar layout. inflate builds
 * the tree and calls bind, which finds each required child by ID, throws on the first one missing,
 * and fills the final fields through the private constructor. Here the root is exposed twice: as
 * the private rootView behind getRoot and as the public field screen, both set to the same
 * RelativeLayout. Seven fields are of the project type EditViewText2, which findViewById has to
 * return for those IDs.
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

public final class ActivityRegistroGrupoFamiliarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout boxEdad;

  @NonNull
  public final RelativeLayout boxTipoAfiliado;

  @NonNull
  public final TextView btnEnviar;

  @NonNull
  public final TextView edEdad;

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
  public final TextView labelEdad;

  @NonNull
  public final TextView labelEdadError;

  @NonNull
  public final TextView labelTipoAfiliado;

  @NonNull
  public final TextView labelTipoAfiliadoError;

  /**
   * Holds the root view itself rather than a child; bind assigns it by casting rootView, so screen
   * and getRoot() are the same object.
   */
  @NonNull
  public final RelativeLayout screen;

  @NonNull
  public final TextView titulo;

  /**
   * Called only from bind once every lookup has passed; receives the root twice, as rootView and
   * as screen.
   */
  private ActivityRegistroGrupoFamiliarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout boxEdad, @NonNull RelativeLayout boxTipoAfiliado,
      @NonNull TextView btnEnviar, @NonNull TextView edEdad, @NonNull TextView edTipoAfiliado,
      @NonNull EditViewText2 evApellido, @NonNull EditViewText2 evEmail,
      @NonNull EditViewText2 evEmpresa, @NonNull EditViewText2 evMovil,
      @NonNull EditViewText2 evNombre, @NonNull EditViewText2 evRut,
      @NonNull EditViewText2 evRutTitular, @NonNull TextView labelEdad,
      @NonNull TextView labelEdadError, @NonNull TextView labelTipoAfiliado,
      @NonNull TextView labelTipoAfiliadoError, @NonNull RelativeLayout screen,
      @NonNull TextView titulo) {
    this.rootView = rootView;
    this.boxEdad = boxEdad;
    this.boxTipoAfiliado = boxTipoAfiliado;
    this.btnEnviar = btnEnviar;
    this.edEdad = edEdad;
    this.edTipoAfiliado = edTipoAfiliado;
    this.evApellido = evApellido;
    this.evEmail = evEmail;
    this.evEmpresa = evEmpresa;
    this.evMovil = evMovil;
    this.evNombre = evNombre;
    this.evRut = evRut;
    this.evRutTitular = evRutTitular;
    this.labelEdad = labelEdad;
    this.labelEdadError = labelEdadError;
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

  @NonNull
  public static ActivityRegistroGrupoFamiliarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistroGrupoFamiliarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's LayoutParams here. Attaching is done below, so the value
    // passed on is always the layout root.
    View root = inflater.inflate(R.layout.activity_registro_grupo_familiar, parent, false);
    // attachToParent true requires a non-null parent. The root is added before bind runs, so a
    // failing bind leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a RelativeLayout, because it is cast for screen partway through the
   * lookup sequence.
   */
  @NonNull
  public static ActivityRegistroGrupoFamiliarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every search, so a break leaves it equal to the ID of the first missing
    // view in field order.
    missingId: {
      id = R.id.boxEdad;
      RelativeLayout boxEdad = rootView.findViewById(id);
      if (boxEdad == null) {
        break missingId;
      }

      id = R.id.boxTipoAfiliado;
      RelativeLayout boxTipoAfiliado = rootView.findViewById(id);
      if (boxTipoAfiliado == null) {
        break missingId;
      }

      id = R.id.btnEnviar;
      TextView btnEnviar = rootView.findViewById(id);
      if (btnEnviar == null) {
        break missingId;
      }

      id = R.id.edEdad;
      TextView edEdad = rootView.findViewById(id);
      if (edEdad == null) {
        break missingId;
      }

      id = R.id.edTipoAfiliado;
      TextView edTipoAfiliado = rootView.findViewById(id);
      if (edTipoAfiliado == null) {
        break missingId;
      }

      id = R.id.evApellido;
      // The generic findViewById casts to EditViewText2 on assignment; a different view class
      // under this ID throws ClassCastException instead of reaching the null check.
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

      id = R.id.labelEdad;
      TextView labelEdad = rootView.findViewById(id);
      if (labelEdad == null) {
        break missingId;
      }

      id = R.id.labelEdadError;
      TextView labelEdadError = rootView.findViewById(id);
      if (labelEdadError == null) {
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

      // The root is not looked up but cast directly, so it has no null check. If rootView is not a
      // RelativeLayout, this throws ClassCastException before titulo is searched.
      RelativeLayout screen = (RelativeLayout) rootView;

      id = R.id.titulo;
      TextView titulo = rootView.findViewById(id);
      if (titulo == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; both it and screen refer to the
      // same object.
      return new ActivityRegistroGrupoFamiliarBinding((RelativeLayout) rootView, boxEdad,
          boxTipoAfiliado, btnEnviar, edEdad, edTipoAfiliado, evApellido, evEmail, evEmpresa,
          evMovil, evNombre, evRut, evRutTitular, labelEdad, labelEdadError, labelTipoAfiliado,
          labelTipoAfiliadoError, screen, titulo);
    }
    // Reached only by break; the remembered id is turned into a resource name, such as
    // com.norbelor:id/evRut, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
