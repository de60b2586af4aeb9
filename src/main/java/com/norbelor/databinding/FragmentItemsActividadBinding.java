/*
 * Gives typed access to the seven child views of the fragment_items_actividad layout plus its
 * RelativeLayout root. The inflated root goes to bind, which finds each view by id in declaration
 * order and builds the instance only if none is missing; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class FragmentItemsActividadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final TextView btnEnviarDatos;

  @NonNull
  public final TextView descripcion;

  @NonNull
  public final LinearLayout elementosContainer;

  @NonNull
  public final FrameLayout line;

  @NonNull
  public final TextView subtitulo;

  @NonNull
  public final TextView titulo;

  /**
   * Only bind calls this, after every lookup succeeded, so no field is ever null.
   */
  private FragmentItemsActividadBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnBack, @NonNull TextView btnEnviarDatos, @NonNull TextView descripcion,
      @NonNull LinearLayout elementosContainer, @NonNull FrameLayout line,
      @NonNull TextView subtitulo, @NonNull TextView titulo) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEnviarDatos = btnEnviarDatos;
    this.descripcion = descripcion;
    this.elementosContainer = elementosContainer;
    this.line = line;
    this.subtitulo = subtitulo;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemsActividadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemsActividadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater returning the inflated root instead of parent, which bind needs,
    // while a given parent still shapes the root's LayoutParams. Attaching is done by hand just
    // after and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_items_actividad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemsActividadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // A missing view breaks out with id still set to the failed lookup; views after it are not
    // checked, so only the first gap in this order is reported.
    missingId: {
      id = R.id.btnBack;
      FrameLayout btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      // The resource id is snake_case while the field is camelCase, so an error for this view
      // names btn_enviar_datos, not btnEnviarDatos.
      id = R.id.btn_enviar_datos;
      TextView btnEnviarDatos = rootView.findViewById(id);
      if (btnEnviarDatos == null) {
        break missingId;
      }

      id = R.id.descripcion;
      TextView descripcion = rootView.findViewById(id);
      if (descripcion == null) {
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

      // Casting the root means a top element other than a RelativeLayout fails here with
      // ClassCastException.
      return new FragmentItemsActividadBinding((RelativeLayout) rootView, btnBack, btnEnviarDatos,
          descripcion, elementosContainer, line, subtitulo, titulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
