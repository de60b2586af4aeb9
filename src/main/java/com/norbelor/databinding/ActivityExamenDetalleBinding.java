/*
 * Holds typed references to the views of the activity_examen_detalle layout, so callers reach each
 * one through a field instead of repeated lookups. Both inflate methods build the layout's view
 * tree and pass its root to bind. bind looks up thirty-seven child views by ID, stops at the first
 * one that is absent, and otherwise hands them all to the private constructor. Because instances
 * come only from bind, every public field is non-null once an object exists. The root view must be
 * a RelativeLayout, and getRoot returns it.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class ActivityExamenDetalleBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, whose return type narrows ViewBinding's View
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adjuntarArchivoLabel;

  /**
   * First of four parallel groups, numbered 1 to 4, each made of a RelativeLayout, two ImageViews
   * and a TextView; every member of a group is looked up by its own ID, not found through its
   * container.
   */
  @NonNull
  public final RelativeLayout btnAdj1;

  @NonNull
  public final ImageView btnAdj1Img;

  @NonNull
  public final ImageView btnAdj1ImgDelete;

  @NonNull
  public final TextView btnAdj1Txt;

  @NonNull
  public final RelativeLayout btnAdj2;

  @NonNull
  public final ImageView btnAdj2Img;

  @NonNull
  public final ImageView btnAdj2ImgDelete;

  @NonNull
  public final TextView btnAdj2Txt;

  @NonNull
  public final RelativeLayout btnAdj3;

  @NonNull
  public final ImageView btnAdj3Img;

  @NonNull
  public final ImageView btnAdj3ImgDelete;

  @NonNull
  public final TextView btnAdj3Txt;

  @NonNull
  public final RelativeLayout btnAdj4;

  @NonNull
  public final ImageView btnAdj4Img;

  @NonNull
  public final ImageView btnAdj4ImgDelete;

  @NonNull
  public final TextView btnAdj4Txt;

  /**
   * btnBack, btnExamenPreview and btnFavorito each pair a FrameLayout with a separately looked-up
   * ImageView, so a caller can act on the container and the image independently.
   */
  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final ImageView btnBackImage;

  @NonNull
  public final RelativeLayout btnCompartir;

  @NonNull
  public final RelativeLayout btnDescargar;

  @NonNull
  public final FrameLayout btnExamenPreview;

  @NonNull
  public final ImageView btnExamenPreviewImage;

  @NonNull
  public final FrameLayout btnFavorito;

  @NonNull
  public final ImageView btnFavoritoImage;

  @NonNull
  public final TextView btnIrPrograma;

  @NonNull
  public final TextView btnSaveExamen;

  @NonNull
  public final TextView examenOrdenLabel;

  @NonNull
  public final TextView indicaciones;

  @NonNull
  public final TextView indicacionesLabel;

  @NonNull
  public final TextView labelCompartir;

  @NonNull
  public final TextView labelDescargar;

  @NonNull
  public final FrameLayout line;

  @NonNull
  public final TextView medico;

  @NonNull
  public final TextView programa;

  @NonNull
  public final TextView titulo;

  @NonNull
  public final TextView tituloReceta;

  /**
   * Private, so bind is the only way in and its null checks guard every argument. Many parameters
   * share a type, so swapping two TextView arguments here or in bind's call would still compile
   * and silently attach fields to the wrong views.
   */
  private ActivityExamenDetalleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adjuntarArchivoLabel, @NonNull RelativeLayout btnAdj1,
      @NonNull ImageView btnAdj1Img, @NonNull ImageView btnAdj1ImgDelete,
      @NonNull TextView btnAdj1Txt, @NonNull RelativeLayout btnAdj2, @NonNull ImageView btnAdj2Img,
      @NonNull ImageView btnAdj2ImgDelete, @NonNull TextView btnAdj2Txt,
      @NonNull RelativeLayout btnAdj3, @NonNull ImageView btnAdj3Img,
      @NonNull ImageView btnAdj3ImgDelete, @NonNull TextView btnAdj3Txt,
      @NonNull RelativeLayout btnAdj4, @NonNull ImageView btnAdj4Img,
      @NonNull ImageView btnAdj4ImgDelete, @NonNull TextView btnAdj4Txt,
      @NonNull FrameLayout btnBack, @NonNull ImageView btnBackImage,
      @NonNull RelativeLayout btnCompartir, @NonNull RelativeLayout btnDescargar,
      @NonNull FrameLayout btnExamenPreview, @NonNull ImageView btnExamenPreviewImage,
      @NonNull FrameLayout btnFavorito, @NonNull ImageView btnFavoritoImage,
      @NonNull TextView btnIrPrograma, @NonNull TextView btnSaveExamen,
      @NonNull TextView examenOrdenLabel, @NonNull TextView indicaciones,
      @NonNull TextView indicacionesLabel, @NonNull TextView labelCompartir,
      @NonNull TextView labelDescargar, @NonNull FrameLayout line, @NonNull TextView medico,
      @NonNull TextView programa, @NonNull TextView titulo, @NonNull TextView tituloReceta) {
    this.rootView = rootView;
    this.adjuntarArchivoLabel = adjuntarArchivoLabel;
    this.btnAdj1 = btnAdj1;
    this.btnAdj1Img = btnAdj1Img;
    this.btnAdj1ImgDelete = btnAdj1ImgDelete;
    this.btnAdj1Txt = btnAdj1Txt;
    this.btnAdj2 = btnAdj2;
    this.btnAdj2Img = btnAdj2Img;
    this.btnAdj2ImgDelete = btnAdj2ImgDelete;
    this.btnAdj2Txt = btnAdj2Txt;
    this.btnAdj3 = btnAdj3;
    this.btnAdj3Img = btnAdj3Img;
    this.btnAdj3ImgDelete = btnAdj3ImgDelete;
    this.btnAdj3Txt = btnAdj3Txt;
    this.btnAdj4 = btnAdj4;
    this.btnAdj4Img = btnAdj4Img;
    this.btnAdj4ImgDelete = btnAdj4ImgDelete;
    this.btnAdj4Txt = btnAdj4Txt;
    this.btnBack = btnBack;
    this.btnBackImage = btnBackImage;
    this.btnCompartir = btnCompartir;
    this.btnDescargar = btnDescargar;
    this.btnExamenPreview = btnExamenPreview;
    this.btnExamenPreviewImage = btnExamenPreviewImage;
    this.btnFavorito = btnFavorito;
    this.btnFavoritoImage = btnFavoritoImage;
    this.btnIrPrograma = btnIrPrograma;
    this.btnSaveExamen = btnSaveExamen;
    this.examenOrdenLabel = examenOrdenLabel;
    this.indicaciones = indicaciones;
    this.indicacionesLabel = indicacionesLabel;
    this.labelCompartir = labelCompartir;
    this.labelDescargar = labelDescargar;
    this.line = line;
    this.medico = medico;
    this.programa = programa;
    this.titulo = titulo;
    this.tituloReceta = tituloReceta;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, which is the view a caller adds to a window
    // or parent.
    return rootView;
  }

  @NonNull
  public static ActivityExamenDetalleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build LayoutParams for the root, so the
    // root's layout_ attributes from the XML are not applied until a caller attaches it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamenDetalleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true LayoutInflater returns parent instead
    // of the new root, and bind would then search from parent and cast parent to RelativeLayout.
    // Passing parent still lets the inflater create matching LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_examen_detalle, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; with a null parent this call
      // throws a NullPointerException after inflation has already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExamenDetalleBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // Every break jumps past the return to the error path below. The block itself ends in a
    // return, so the code after it runs only when some view is missing.
    missingId: {
      id = R.id.adjuntarArchivoLabel;
      // findViewById checks rootView itself and then its descendants. The assignment casts the
      // result to TextView, so a view with this ID but of another type throws ClassCastException
      // before the null check is reached.
      TextView adjuntarArchivoLabel = rootView.findViewById(id);
      if (adjuntarArchivoLabel == null) {
        break missingId;
      }

      // Lookups run in a fixed order, and each one sets id first. For example, if both btnAdj2Txt
      // and medico are absent, the break happens with id equal to R.id.btnAdj2Txt, and medico is
      // never searched for.
      id = R.id.btnAdj1;
      RelativeLayout btnAdj1 = rootView.findViewById(id);
      if (btnAdj1 == null) {
        break missingId;
      }

      id = R.id.btnAdj1Img;
      ImageView btnAdj1Img = rootView.findViewById(id);
      if (btnAdj1Img == null) {
        break missingId;
      }

      id = R.id.btnAdj1ImgDelete;
      ImageView btnAdj1ImgDelete = rootView.findViewById(id);
      if (btnAdj1ImgDelete == null) {
        break missingId;
      }

      id = R.id.btnAdj1Txt;
      TextView btnAdj1Txt = rootView.findViewById(id);
      if (btnAdj1Txt == null) {
        break missingId;
      }

      id = R.id.btnAdj2;
      RelativeLayout btnAdj2 = rootView.findViewById(id);
      if (btnAdj2 == null) {
        break missingId;
      }

      id = R.id.btnAdj2Img;
      ImageView btnAdj2Img = rootView.findViewById(id);
      if (btnAdj2Img == null) {
        break missingId;
      }

      id = R.id.btnAdj2ImgDelete;
      ImageView btnAdj2ImgDelete = rootView.findViewById(id);
      if (btnAdj2ImgDelete == null) {
        break missingId;
      }

      id = R.id.btnAdj2Txt;
      TextView btnAdj2Txt = rootView.findViewById(id);
      if (btnAdj2Txt == null) {
        break missingId;
      }

      id = R.id.btnAdj3;
      RelativeLayout btnAdj3 = rootView.findViewById(id);
      if (btnAdj3 == null) {
        break missingId;
      }

      id = R.id.btnAdj3Img;
      ImageView btnAdj3Img = rootView.findViewById(id);
      if (btnAdj3Img == null) {
        break missingId;
      }

      id = R.id.btnAdj3ImgDelete;
      ImageView btnAdj3ImgDelete = rootView.findViewById(id);
      if (btnAdj3ImgDelete == null) {
        break missingId;
      }

      id = R.id.btnAdj3Txt;
      TextView btnAdj3Txt = rootView.findViewById(id);
      if (btnAdj3Txt == null) {
        break missingId;
      }

      id = R.id.btnAdj4;
      RelativeLayout btnAdj4 = rootView.findViewById(id);
      if (btnAdj4 == null) {
        break missingId;
      }

      id = R.id.btnAdj4Img;
      ImageView btnAdj4Img = rootView.findViewById(id);
      if (btnAdj4Img == null) {
        break missingId;
      }

      id = R.id.btnAdj4ImgDelete;
      ImageView btnAdj4ImgDelete = rootView.findViewById(id);
      if (btnAdj4ImgDelete == null) {
        break missingId;
      }

      id = R.id.btnAdj4Txt;
      TextView btnAdj4Txt = rootView.findViewById(id);
      if (btnAdj4Txt == null) {
        break missingId;
      }

      // Same pattern as above. Any reordering of these blocks changes only which missing ID gets
      // reported, not which layouts are accepted.
      id = R.id.btnBack;
      FrameLayout btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBackImage;
      ImageView btnBackImage = rootView.findViewById(id);
      if (btnBackImage == null) {
        break missingId;
      }

      id = R.id.btnCompartir;
      RelativeLayout btnCompartir = rootView.findViewById(id);
      if (btnCompartir == null) {
        break missingId;
      }

      id = R.id.btnDescargar;
      RelativeLayout btnDescargar = rootView.findViewById(id);
      if (btnDescargar == null) {
        break missingId;
      }

      id = R.id.btnExamenPreview;
      FrameLayout btnExamenPreview = rootView.findViewById(id);
      if (btnExamenPreview == null) {
        break missingId;
      }

      id = R.id.btnExamenPreviewImage;
      ImageView btnExamenPreviewImage = rootView.findViewById(id);
      if (btnExamenPreviewImage == null) {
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

      id = R.id.btnIrPrograma;
      TextView btnIrPrograma = rootView.findViewById(id);
      if (btnIrPrograma == null) {
        break missingId;
      }

      id = R.id.btnSaveExamen;
      TextView btnSaveExamen = rootView.findViewById(id);
      if (btnSaveExamen == null) {
        break missingId;
      }

      id = R.id.examenOrdenLabel;
      TextView examenOrdenLabel = rootView.findViewById(id);
      if (examenOrdenLabel == null) {
        break missingId;
      }

      id = R.id.indicaciones;
      TextView indicaciones = rootView.findViewById(id);
      if (indicaciones == null) {
        break missingId;
      }

      id = R.id.indicacionesLabel;
      TextView indicacionesLabel = rootView.findViewById(id);
      if (indicacionesLabel == null) {
        break missingId;
      }

      id = R.id.labelCompartir;
      TextView labelCompartir = rootView.findViewById(id);
      if (labelCompartir == null) {
        break missingId;
      }

      id = R.id.labelDescargar;
      TextView labelDescargar = rootView.findViewById(id);
      if (labelDescargar == null) {
        break missingId;
      }

      // Declared as a FrameLayout even though its name suggests a divider, so the view with ID
      // line in the layout must be a FrameLayout or a subclass.
      id = R.id.line;
      FrameLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.medico;
      TextView medico = rootView.findViewById(id);
      if (medico == null) {
        break missingId;
      }

      id = R.id.programa;
      TextView programa = rootView.findViewById(id);
      if (programa == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = rootView.findViewById(id);
      if (titulo == null) {
        break missingId;
      }

      // Last check. Reaching the return below means all thirty-seven lookups succeeded.
      id = R.id.tituloReceta;
      TextView tituloReceta = rootView.findViewById(id);
      if (tituloReceta == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout. The
      // argument order must match the constructor's parameter list exactly.
      return new ActivityExamenDetalleBinding((RelativeLayout) rootView, adjuntarArchivoLabel,
          btnAdj1, btnAdj1Img, btnAdj1ImgDelete, btnAdj1Txt, btnAdj2, btnAdj2Img, btnAdj2ImgDelete,
          btnAdj2Txt, btnAdj3, btnAdj3Img, btnAdj3ImgDelete, btnAdj3Txt, btnAdj4, btnAdj4Img,
          btnAdj4ImgDelete, btnAdj4Txt, btnBack, btnBackImage, btnCompartir, btnDescargar,
          btnExamenPreview, btnExamenPreviewImage, btnFavorito, btnFavoritoImage, btnIrPrograma,
          btnSaveExamen, examenOrdenLabel, indicaciones, indicacionesLabel, labelCompartir,
          labelDescargar, line, medico, programa, titulo, tituloReceta);
    }
    // Turns the numeric ID into its package-qualified resource name, e.g.
    // "com.norbelor:id/btnAdj3", so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised instead of returning a partly filled binding, so no caller can ever see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
