/*
 * Wraps the fragment_registro_rut layout: it keeps the root RelativeLayout and five children in
 * public final fields. inflate builds the view tree and passes it to bind. bind finds each child
 * by id and raises a NullPointerException naming the first one that is missing. The root is reused
 * as screen, so there is no separate lookup for that field.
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

public final class FragmentRegistroRutBinding implements ViewBinding {
  /**
   * Same reference as screen; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnRegistrarme;

  @NonNull
  public final TextView btnYaEstoyRegistrado;

  @NonNull
  public final EditViewText2 evRut;

  @NonNull
  public final RelativeLayout screen;

  @NonNull
  public final TextView subtitulo;

  @NonNull
  public final TextView titulo;

  /**
   * Reachable only from bind, which has already rejected any null view.
   */
  private FragmentRegistroRutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnRegistrarme, @NonNull TextView btnYaEstoyRegistrado,
      @NonNull EditViewText2 evRut, @NonNull RelativeLayout screen, @NonNull TextView subtitulo,
      @NonNull TextView titulo) {
    this.rootView = rootView;
    this.btnRegistrarme = btnRegistrarme;
    this.btnYaEstoyRegistrado = btnYaEstoyRegistrado;
    this.evRut = evRut;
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
   * No parent: the root is left detached and gets no layout params from a container.
   */
  @NonNull
  public static FragmentRegistroRutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the branch below calls addView on it.
   */
  @NonNull
  public static FragmentRegistroRutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; the parent, when given, only shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_registro_rut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If the root is not a RelativeLayout, the screen cast throws ClassCastException rather than the
   * NullPointerException below.
   */
  @NonNull
  public static FragmentRegistroRutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null result jumps past the return with id naming that view. For example, if subtitulo is
    // absent, the first three lookups pass, id stays R.id.subtitulo, and titulo is never searched.
    missingId: {
      id = R.id.btnRegistrarme;
      TextView btnRegistrarme = rootView.findViewById(id);
      if (btnRegistrarme == null) {
        break missingId;
      }

      id = R.id.btnYaEstoyRegistrado;
      TextView btnYaEstoyRegistrado = rootView.findViewById(id);
      if (btnYaEstoyRegistrado == null) {
        break missingId;
      }

      id = R.id.evRut;
      EditViewText2 evRut = rootView.findViewById(id);
      if (evRut == null) {
        break missingId;
      }

      // Taken from the root instead of by id, so it cannot be missing, only of the wrong class.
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
      return new FragmentRegistroRutBinding((RelativeLayout) rootView, btnRegistrarme,
          btnYaEstoyRegistrado, evRut, screen, subtitulo, titulo);
    }
    // Example: a missing evRut is reported as "com.norbelor:id/evRut".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
