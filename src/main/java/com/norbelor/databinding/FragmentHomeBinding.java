/*
 * Gives typed access to the eighteen child views of the home layout and to its RelativeLayout
 * root. Both inflate overloads build the view tree and pass its root to bind, which looks up every
 * required view by id in a fixed order and calls the private constructor only when all were found.
 * An instance therefore never holds a null view. If any id is absent, no instance is made and a
 * NullPointerException naming the first missing id is thrown.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.norbelor.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnNotificaciones;

  @NonNull
  public final ImageView btnNotificacionesImage;

  @NonNull
  public final TextView btnVerTodasTareas;

  @NonNull
  public final TextView btnVerTodos;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final ViewPager2 imageSliderBanners;

  @NonNull
  public final TextView labelClinicas;

  @NonNull
  public final TextView labelTareas;

  @NonNull
  public final RelativeLayout labelTareasContainer;

  @NonNull
  public final TextView nombre;

  @NonNull
  public final ImageView placeholderTurnos;

  @NonNull
  public final ProgressBar progressCitas;

  @NonNull
  public final TextView puntos;

  @NonNull
  public final RecyclerView recyclerviewProgramas;

  @NonNull
  public final RecyclerView recyclerviewTareas;

  @NonNull
  public final RecyclerView recyclerviewTurnos;

  @NonNull
  public final TextView saludo;

  /**
   * Private, so bind is the only route to an instance, which is what keeps every public field
   * non-null; it only stores the references.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnNotificaciones, @NonNull ImageView btnNotificacionesImage,
      @NonNull TextView btnVerTodasTareas, @NonNull TextView btnVerTodos,
      @NonNull RelativeLayout header, @NonNull ImageView headerIcon,
      @NonNull ViewPager2 imageSliderBanners, @NonNull TextView labelClinicas,
      @NonNull TextView labelTareas, @NonNull RelativeLayout labelTareasContainer,
      @NonNull TextView nombre, @NonNull ImageView placeholderTurnos,
      @NonNull ProgressBar progressCitas, @NonNull TextView puntos,
      @NonNull RecyclerView recyclerviewProgramas, @NonNull RecyclerView recyclerviewTareas,
      @NonNull RecyclerView recyclerviewTurnos, @NonNull TextView saludo) {
    this.rootView = rootView;
    this.btnNotificaciones = btnNotificaciones;
    this.btnNotificacionesImage = btnNotificacionesImage;
    this.btnVerTodasTareas = btnVerTodasTareas;
    this.btnVerTodos = btnVerTodos;
    this.header = header;
    this.headerIcon = headerIcon;
    this.imageSliderBanners = imageSliderBanners;
    this.labelClinicas = labelClinicas;
    this.labelTareas = labelTareas;
    this.labelTareasContainer = labelTareasContainer;
    this.nombre = nombre;
    this.placeholderTurnos = placeholderTurnos;
    this.progressCitas = progressCitas;
    this.puntos = puntos;
    this.recyclerviewProgramas = recyclerviewProgramas;
    this.recyclerviewTareas = recyclerviewTareas;
    this.recyclerviewTurnos = recyclerviewTurnos;
    this.saludo = saludo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have nothing to build LayoutParams from, and the
   * view stays unattached for the caller to place.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it receives addView; when false,
   * a null parent is accepted.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false because with true LayoutInflater returns parent rather than the inflated
    // root, and bind would then search and cast the wrong view. Supplying parent still turns the
    // root's layout_ attributes into LayoutParams suited to it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path, and falling through
    // to the return means all were found. id is reassigned before each lookup, so after a break it
    // holds the id that failed, and later lookups never run.
    missingId: {
      id = R.id.btnNotificaciones;
      // findViewById is generic, so its result is cast to the declared type; a view with this id
      // but an incompatible class throws ClassCastException here instead of reaching the null
      // check.
      FrameLayout btnNotificaciones = rootView.findViewById(id);
      if (btnNotificaciones == null) {
        break missingId;
      }

      id = R.id.btnNotificacionesImage;
      ImageView btnNotificacionesImage = rootView.findViewById(id);
      if (btnNotificacionesImage == null) {
        break missingId;
      }

      id = R.id.btnVerTodasTareas;
      TextView btnVerTodasTareas = rootView.findViewById(id);
      if (btnVerTodasTareas == null) {
        break missingId;
      }

      id = R.id.btnVerTodos;
      TextView btnVerTodos = rootView.findViewById(id);
      if (btnVerTodos == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerIcon;
      ImageView headerIcon = rootView.findViewById(id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.imageSliderBanners;
      ViewPager2 imageSliderBanners = rootView.findViewById(id);
      if (imageSliderBanners == null) {
        break missingId;
      }

      id = R.id.labelClinicas;
      TextView labelClinicas = rootView.findViewById(id);
      if (labelClinicas == null) {
        break missingId;
      }

      id = R.id.labelTareas;
      TextView labelTareas = rootView.findViewById(id);
      if (labelTareas == null) {
        break missingId;
      }

      id = R.id.labelTareasContainer;
      RelativeLayout labelTareasContainer = rootView.findViewById(id);
      if (labelTareasContainer == null) {
        break missingId;
      }

      id = R.id.nombre;
      TextView nombre = rootView.findViewById(id);
      if (nombre == null) {
        break missingId;
      }

      id = R.id.placeholderTurnos;
      ImageView placeholderTurnos = rootView.findViewById(id);
      if (placeholderTurnos == null) {
        break missingId;
      }

      id = R.id.progressCitas;
      ProgressBar progressCitas = rootView.findViewById(id);
      if (progressCitas == null) {
        break missingId;
      }

      id = R.id.puntos;
      TextView puntos = rootView.findViewById(id);
      if (puntos == null) {
        break missingId;
      }

      // If several views are missing, only the first in this order is reported; for example, a
      // missing recyclerviewTareas hides a missing saludo.
      id = R.id.recyclerviewProgramas;
      RecyclerView recyclerviewProgramas = rootView.findViewById(id);
      if (recyclerviewProgramas == null) {
        break missingId;
      }

      id = R.id.recyclerviewTareas;
      RecyclerView recyclerviewTareas = rootView.findViewById(id);
      if (recyclerviewTareas == null) {
        break missingId;
      }

      id = R.id.recyclerviewTurnos;
      RecyclerView recyclerviewTurnos = rootView.findViewById(id);
      if (recyclerviewTurnos == null) {
        break missingId;
      }

      id = R.id.saludo;
      TextView saludo = rootView.findViewById(id);
      if (saludo == null) {
        break missingId;
      }

      // The root itself is cast here, so a layout whose top element is not a RelativeLayout fails
      // with ClassCastException even after every child was found.
      return new FragmentHomeBinding((RelativeLayout) rootView, btnNotificaciones,
          btnNotificacionesImage, btnVerTodasTareas, btnVerTodos, header, headerIcon,
          imageSliderBanners, labelClinicas, labelTareas, labelTareasContainer, nombre,
          placeholderTurnos, progressCitas, puntos, recyclerviewProgramas, recyclerviewTareas,
          recyclerviewTurnos, saludo);
    }
    // getResourceName turns the numeric id into package:type/entry form, so a failed btnVerTodos
    // lookup reports a name ending in id/btnVerTodos rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
