/*
 * Binds the activity_material_educativo_detalle layout to typed fields. The inflate methods build
 * the tree and hand its root to bind. bind looks up ten ids in order and builds a holder whose
 * final fields never change, and getRoot returns the RelativeLayout at the top. A missing id stops
 * bind with a NullPointerException naming that id, so no partly filled binding is returned.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class ActivityMaterialEducativoDetalleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field types must match the layout's views. findViewById's result is cast to the variable's
   * type in bind, so if the layout used another view class for btnBack, bind would throw a
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final RelativeLayout btnCompartir;

  @NonNull
  public final FrameLayout btnFavorito;

  @NonNull
  public final ImageView btnFavoritoImage;

  @NonNull
  public final LinearLayout elementosContainer;

  @NonNull
  public final TextView indicaciones;

  @NonNull
  public final TextView indicacionesTxt;

  @NonNull
  public final TextView labelCompartir;

  /**
   * R.id.line is the same id that activity_main uses. Ids are shared across layouts, but bind
   * searches only within this tree, so it finds this layout's own view.
   */
  @NonNull
  public final FrameLayout line;

  @NonNull
  public final TextView titulo;

  /**
   * Stores arguments unchecked, in the order bind passes them. indicaciones, indicacionesTxt and
   * labelCompartir are adjacent TextView parameters, so swapping them still compiles but binds the
   * wrong views.
   */
  private ActivityMaterialEducativoDetalleBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnBack, @NonNull RelativeLayout btnCompartir,
      @NonNull FrameLayout btnFavorito, @NonNull ImageView btnFavoritoImage,
      @NonNull LinearLayout elementosContainer, @NonNull TextView indicaciones,
      @NonNull TextView indicacionesTxt, @NonNull TextView labelCompartir,
      @NonNull FrameLayout line, @NonNull TextView titulo) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCompartir = btnCompartir;
    this.btnFavorito = btnFavorito;
    this.btnFavoritoImage = btnFavoritoImage;
    this.elementosContainer = elementosContainer;
    this.indicaciones = indicaciones;
    this.indicacionesTxt = indicacionesTxt;
    this.labelCompartir = labelCompartir;
    this.line = line;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaterialEducativoDetalleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialEducativoDetalleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root. Attaching happens below, so bind
    // receives the layout's root and not the parent.
    View root = inflater.inflate(R.layout.activity_material_educativo_detalle, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants. The lookups stop at the first missing id,
   * so later ids are never checked.
   */
  @NonNull
  public static ActivityMaterialEducativoDetalleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.btnBack;
      FrameLayout btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCompartir;
      RelativeLayout btnCompartir = rootView.findViewById(id);
      if (btnCompartir == null) {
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

      id = R.id.elementosContainer;
      LinearLayout elementosContainer = rootView.findViewById(id);
      if (elementosContainer == null) {
        break missingId;
      }

      id = R.id.indicaciones;
      TextView indicaciones = rootView.findViewById(id);
      if (indicaciones == null) {
        break missingId;
      }

      id = R.id.indicacionesTxt;
      TextView indicacionesTxt = rootView.findViewById(id);
      if (indicacionesTxt == null) {
        break missingId;
      }

      id = R.id.labelCompartir;
      TextView labelCompartir = rootView.findViewById(id);
      if (labelCompartir == null) {
        break missingId;
      }

      id = R.id.line;
      FrameLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = rootView.findViewById(id);
      if (titulo == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a RelativeLayout, and only after all ten
      // lookups succeed.
      return new ActivityMaterialEducativoDetalleBinding((RelativeLayout) rootView, btnBack,
          btnCompartir, btnFavorito, btnFavoritoImage, elementosContainer, indicaciones,
          indicacionesTxt, labelCompartir, line, titulo);
    }
    // Example: if titulo is the only missing view, the message ends with ":id/titulo", the entry
    // part of the name that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
