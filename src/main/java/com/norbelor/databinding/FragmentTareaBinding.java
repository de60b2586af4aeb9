/*
 * Binds the fragment_tarea layout by collecting typed references to its 23 views with ids under a
 * RelativeLayout root. Both inflate overloads inflate the layout and pass the root to bind. bind
 * resolves each id in turn and only constructs the binding when all of them are found. The first
 * id that cannot be found stops the lookups and turns into an exception naming that id. Instances
 * never hold a null view field.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class FragmentTareaBinding implements ViewBinding {
  /**
   * The layout root given to bind; getRoot returns it, and the other fields are views found inside
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Final fields, each set once by the private constructor with a view bind has already checked
   * for null.
   */
  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final TextView btnCompletarTarea;

  /**
   * The field name drops the underscores of its id: it is looked up as R.id.btn_enviar_datos.
   */
  @NonNull
  public final TextView btnEnviarDatos;

  @NonNull
  public final FrameLayout btnFavorito;

  @NonNull
  public final ImageView btnFavoritoImage;

  @NonNull
  public final LinearLayout btnsContainer;

  @NonNull
  public final FrameLayout btnsSeparador;

  @NonNull
  public final TextView cantElementos;

  @NonNull
  public final LinearLayout datos;

  @NonNull
  public final TextView descripcion;

  @NonNull
  public final TextView dias;

  @NonNull
  public final LinearLayout elementosContainer;

  @NonNull
  public final FrameLayout line;

  @NonNull
  public final TextView minimoCumplimiento;

  @NonNull
  public final FrameLayout minimoMark;

  @NonNull
  public final TextView porcentaje;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressBarCumplimiento;

  @NonNull
  public final TextView puntos;

  @NonNull
  public final TextView semanas;

  @NonNull
  public final TextView subtitulo;

  @NonNull
  public final TextView titulo;

  @NonNull
  public final FrameLayout verInstrucciones;

  /**
   * Private, so the only path to an instance is bind, after every lookup has succeeded.
   */
  private FragmentTareaBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull TextView btnCompletarTarea, @NonNull TextView btnEnviarDatos,
      @NonNull FrameLayout btnFavorito, @NonNull ImageView btnFavoritoImage,
      @NonNull LinearLayout btnsContainer, @NonNull FrameLayout btnsSeparador,
      @NonNull TextView cantElementos, @NonNull LinearLayout datos, @NonNull TextView descripcion,
      @NonNull TextView dias, @NonNull LinearLayout elementosContainer, @NonNull FrameLayout line,
      @NonNull TextView minimoCumplimiento, @NonNull FrameLayout minimoMark,
      @NonNull TextView porcentaje, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout progressBarCumplimiento, @NonNull TextView puntos,
      @NonNull TextView semanas, @NonNull TextView subtitulo, @NonNull TextView titulo,
      @NonNull FrameLayout verInstrucciones) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCompletarTarea = btnCompletarTarea;
    this.btnEnviarDatos = btnEnviarDatos;
    this.btnFavorito = btnFavorito;
    this.btnFavoritoImage = btnFavoritoImage;
    this.btnsContainer = btnsContainer;
    this.btnsSeparador = btnsSeparador;
    this.cantElementos = cantElementos;
    this.datos = datos;
    this.descripcion = descripcion;
    this.dias = dias;
    this.elementosContainer = elementosContainer;
    this.line = line;
    this.minimoCumplimiento = minimoCumplimiento;
    this.minimoMark = minimoMark;
    this.porcentaje = porcentaje;
    this.progressBar = progressBar;
    this.progressBarCumplimiento = progressBarCumplimiento;
    this.puntos = puntos;
    this.semanas = semanas;
    this.subtitulo = subtitulo;
    this.titulo = titulo;
    this.verInstrucciones = verInstrucciones;
  }

  /**
   * Returns the root typed as RelativeLayout rather than View, which saves callers a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTareaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached and gets no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTareaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching would make it return the parent
    // instead of the layout root, and bind needs that root. The parent is still used to build the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_tarea, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTareaBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so that after a break it tells which view was missing.
    int id;
    // A missing view breaks out of this block to the throw; only when all lookups pass does
    // control reach the constructor call.
    missingId: {
      id = R.id.btnBack;
      // findViewById also checks rootView itself. The result is cast to the declared type, so a
      // view with the right id but the wrong class throws ClassCastException rather than breaking
      // out.
      FrameLayout btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCompletarTarea;
      TextView btnCompletarTarea = rootView.findViewById(id);
      if (btnCompletarTarea == null) {
        break missingId;
      }

      id = R.id.btn_enviar_datos;
      TextView btnEnviarDatos = rootView.findViewById(id);
      if (btnEnviarDatos == null) {
        break missingId;
      }

      id = R.id.btnFavorito;
      FrameLayout btnFavorito = rootView.findViewById(id);
      if (btnFavorito == null) {
        break missingId;
      }

      id = R.id.btnFavoritoImage;
      ImageView btnFavoritoImage = rootView.findViewById(id);
      if (btnFavoritoImage == null) {
        break missingId;
      }

      id = R.id.btnsContainer;
      LinearLayout btnsContainer = rootView.findViewById(id);
      if (btnsContainer == null) {
        break missingId;
      }

      id = R.id.btnsSeparador;
      FrameLayout btnsSeparador = rootView.findViewById(id);
      if (btnsSeparador == null) {
        break missingId;
      }

      id = R.id.cantElementos;
      TextView cantElementos = rootView.findViewById(id);
      if (cantElementos == null) {
        break missingId;
      }

      id = R.id.datos;
      LinearLayout datos = rootView.findViewById(id);
      if (datos == null) {
        break missingId;
      }

      id = R.id.descripcion;
      TextView descripcion = rootView.findViewById(id);
      if (descripcion == null) {
        break missingId;
      }

      id = R.id.dias;
      TextView dias = rootView.findViewById(id);
      if (dias == null) {
        break missingId;
      }

      id = R.id.elementosContainer;
      LinearLayout elementosContainer = rootView.findViewById(id);
      if (elementosContainer == null) {
        break missingId;
      }

      id = R.id.line;
      FrameLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.minimoCumplimiento;
      TextView minimoCumplimiento = rootView.findViewById(id);
      if (minimoCumplimiento == null) {
        break missingId;
      }

      id = R.id.minimoMark;
      FrameLayout minimoMark = rootView.findViewById(id);
      if (minimoMark == null) {
        break missingId;
      }

      id = R.id.porcentaje;
      TextView porcentaje = rootView.findViewById(id);
      if (porcentaje == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarCumplimiento;
      RelativeLayout progressBarCumplimiento = rootView.findViewById(id);
      if (progressBarCumplimiento == null) {
        break missingId;
      }

      id = R.id.puntos;
      TextView puntos = rootView.findViewById(id);
      if (puntos == null) {
        break missingId;
      }

      id = R.id.semanas;
      TextView semanas = rootView.findViewById(id);
      if (semanas == null) {
        break missingId;
      }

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

      id = R.id.verInstrucciones;
      FrameLayout verInstrucciones = rootView.findViewById(id);
      if (verInstrucciones == null) {
        break missingId;
      }

      // Casting the root requires the layout's top-level view to be a RelativeLayout, otherwise
      // ClassCastException is thrown here.
      return new FragmentTareaBinding((RelativeLayout) rootView, btnBack, btnCompletarTarea,
          btnEnviarDatos, btnFavorito, btnFavoritoImage, btnsContainer, btnsSeparador, cantElementos,
          datos, descripcion, dias, elementosContainer, line, minimoCumplimiento, minimoMark,
          porcentaje, progressBar, progressBarCumplimiento, puntos, semanas, subtitulo, titulo,
          verInstrucciones);
    }
    // Converts the numeric id into its package:type/entry resource name, so the error message
    // identifies the view rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here stops binding at once, so no caller gets a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
