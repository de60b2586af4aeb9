/*
 * Holds typed references to the views of the activity_receta_detalle layout, so that callers do
 * not have to look them up again. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up each required child by ID and throws on the first one that is absent;
 * otherwise it passes them all to the private constructor. Every field is final and set once in
 * that constructor, so one binding always reflects one view tree, and getRoot returns the
 * RelativeLayout that tree starts from.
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

/**
 * Implements ViewBinding so getRoot can be used by code that accepts any binding. Instances come
 * only from bind, because the constructor is private.
 */
public final class ActivityRecetaDetalleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final ImageView btnBackImage;

  @NonNull
  public final RelativeLayout btnCompartir;

  @NonNull
  public final RelativeLayout btnDescargar;

  @NonNull
  public final TextView btnIrPrograma;

  @NonNull
  public final FrameLayout btnRecetaPreview;

  @NonNull
  public final ImageView btnRecetaPreviewImage;

  @NonNull
  public final RelativeLayout btnRepetir;

  @NonNull
  public final TextView dosis;

  @NonNull
  public final TextView dosisLabel;

  @NonNull
  public final TextView fecha;

  @NonNull
  public final ImageView iconCalendar;

  @NonNull
  public final TextView indicaciones;

  @NonNull
  public final TextView indicacionesLabel;

  @NonNull
  public final TextView labelCompartir;

  @NonNull
  public final TextView labelDescargar;

  @NonNull
  public final TextView labelRepetir;

  @NonNull
  public final FrameLayout line;

  @NonNull
  public final TextView medicamento;

  @NonNull
  public final TextView medicamentoLabel;

  @NonNull
  public final TextView medico;

  @NonNull
  public final TextView programa;

  @NonNull
  public final LinearLayout recetaAdjuntaBtns;

  @NonNull
  public final TextView recetaAdjuntaLabel;

  @NonNull
  public final TextView titulo;

  @NonNull
  public final TextView tituloReceta;

  private ActivityRecetaDetalleBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnBack, @NonNull ImageView btnBackImage,
      @NonNull RelativeLayout btnCompartir, @NonNull RelativeLayout btnDescargar,
      @NonNull TextView btnIrPrograma, @NonNull FrameLayout btnRecetaPreview,
      @NonNull ImageView btnRecetaPreviewImage, @NonNull RelativeLayout btnRepetir,
      @NonNull TextView dosis, @NonNull TextView dosisLabel, @NonNull TextView fecha,
      @NonNull ImageView iconCalendar, @NonNull TextView indicaciones,
      @NonNull TextView indicacionesLabel, @NonNull TextView labelCompartir,
      @NonNull TextView labelDescargar, @NonNull TextView labelRepetir, @NonNull FrameLayout line,
      @NonNull TextView medicamento, @NonNull TextView medicamentoLabel, @NonNull TextView medico,
      @NonNull TextView programa, @NonNull LinearLayout recetaAdjuntaBtns,
      @NonNull TextView recetaAdjuntaLabel, @NonNull TextView titulo,
      @NonNull TextView tituloReceta) {
    // Each parameter maps to the field of the same name; the order of these assignments carries no
    // meaning.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBackImage = btnBackImage;
    this.btnCompartir = btnCompartir;
    this.btnDescargar = btnDescargar;
    this.btnIrPrograma = btnIrPrograma;
    this.btnRecetaPreview = btnRecetaPreview;
    this.btnRecetaPreviewImage = btnRecetaPreviewImage;
    this.btnRepetir = btnRepetir;
    this.dosis = dosis;
    this.dosisLabel = dosisLabel;
    this.fecha = fecha;
    this.iconCalendar = iconCalendar;
    this.indicaciones = indicaciones;
    this.indicacionesLabel = indicacionesLabel;
    this.labelCompartir = labelCompartir;
    this.labelDescargar = labelDescargar;
    this.labelRepetir = labelRepetir;
    this.line = line;
    this.medicamento = medicamento;
    this.medicamentoLabel = medicamentoLabel;
    this.medico = medico;
    this.programa = programa;
    this.recetaAdjuntaBtns = recetaAdjuntaBtns;
    this.recetaAdjuntaLabel = recetaAdjuntaLabel;
    this.titulo = titulo;
    this.tituloReceta = tituloReceta;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that was passed to bind, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityRecetaDetalleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's LayoutParams from, and the
    // tree stays detached until the caller attaches it, for example via setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecetaDetalleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build LayoutParams for the root
    // from that parent. Attaching is left to the explicit addView below, so the value handed to
    // bind is the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.activity_receta_detalle, parent, false);
    // attachToParent true requires a non-null parent. The root is added before bind runs, so it
    // stays in the parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches the freshly inflated tree, so a layout lacking any required ID makes inflate
    // throw instead of returning.
    return bind(root);
  }

  /**
   * Accepts a view that already exists. rootView must be a RelativeLayout, or the cast in the
   * final return throws ClassCastException after every lookup has passed.
   */
  @NonNull
  public static ActivityRecetaDetalleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so when a lookup returns null the break leaves id
    // naming exactly that view. Lookups run in field order and stop at the first miss: if
    // btnCompartir and titulo were both absent, only btnCompartir is reported.
    missingId: {
      id = R.id.btnBack;
      // findViewById searches rootView and its descendants and returns null when no view has the
      // ID. Its generic return type makes this assignment a cast, so a view of another class under
      // this ID throws ClassCastException here rather than reaching the null check.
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

      id = R.id.btnIrPrograma;
      TextView btnIrPrograma = rootView.findViewById(id);
      if (btnIrPrograma == null) {
        break missingId;
      }

      id = R.id.btnRecetaPreview;
      FrameLayout btnRecetaPreview = rootView.findViewById(id);
      if (btnRecetaPreview == null) {
        break missingId;
      }

      id = R.id.btnRecetaPreviewImage;
      ImageView btnRecetaPreviewImage = rootView.findViewById(id);
      if (btnRecetaPreviewImage == null) {
        break missingId;
      }

      id = R.id.btnRepetir;
      RelativeLayout btnRepetir = rootView.findViewById(id);
      if (btnRepetir == null) {
        break missingId;
      }

      id = R.id.dosis;
      TextView dosis = rootView.findViewById(id);
      if (dosis == null) {
        break missingId;
      }

      id = R.id.dosisLabel;
      TextView dosisLabel = rootView.findViewById(id);
      if (dosisLabel == null) {
        break missingId;
      }

      id = R.id.fecha;
      TextView fecha = rootView.findViewById(id);
      if (fecha == null) {
        break missingId;
      }

      id = R.id.iconCalendar;
      ImageView iconCalendar = rootView.findViewById(id);
      if (iconCalendar == null) {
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

      id = R.id.labelRepetir;
      TextView labelRepetir = rootView.findViewById(id);
      if (labelRepetir == null) {
        break missingId;
      }

      // Only rootView's own subtree is searched, so IDs with the same name used in other layouts
      // do not affect this lookup.
      id = R.id.line;
      FrameLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.medicamento;
      TextView medicamento = rootView.findViewById(id);
      if (medicamento == null) {
        break missingId;
      }

      id = R.id.medicamentoLabel;
      TextView medicamentoLabel = rootView.findViewById(id);
      if (medicamentoLabel == null) {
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

      id = R.id.recetaAdjuntaBtns;
      // Bound as a LinearLayout; the view in the layout must be one, or the implicit cast fails
      // before the null check.
      LinearLayout recetaAdjuntaBtns = rootView.findViewById(id);
      if (recetaAdjuntaBtns == null) {
        break missingId;
      }

      id = R.id.recetaAdjuntaLabel;
      TextView recetaAdjuntaLabel = rootView.findViewById(id);
      if (recetaAdjuntaLabel == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = rootView.findViewById(id);
      if (titulo == null) {
        break missingId;
      }

      id = R.id.tituloReceta;
      TextView tituloReceta = rootView.findViewById(id);
      if (tituloReceta == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded; the cast of rootView is the only check on the
      // root's own class.
      return new ActivityRecetaDetalleBinding((RelativeLayout) rootView, btnBack, btnBackImage,
          btnCompartir, btnDescargar, btnIrPrograma, btnRecetaPreview, btnRecetaPreviewImage,
          btnRepetir, dosis, dosisLabel, fecha, iconCalendar, indicaciones, indicacionesLabel,
          labelCompartir, labelDescargar, labelRepetir, line, medicamento, medicamentoLabel, medico,
          programa, recetaAdjuntaBtns, recetaAdjuntaLabel, titulo, tituloReceta);
    }
    // Reached only through a break, with id still holding the failed ID. getResourceName turns it
    // into the package:type/entry form, such as com.norbelor:id/fecha, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time as a NullPointerException, and no partially filled binding
    // is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
