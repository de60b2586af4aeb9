/*
 * Binds the fragment_tareas_lista layout, giving typed access to 12 views with ids under a
 * RelativeLayout root. Both inflate overloads build the tree and pass its root to bind. bind looks
 * up each id in turn and returns a binding only when all are present; otherwise it throws with the
 * name of the first id it failed to find.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class FragmentTareasListaBinding implements ViewBinding {
  /**
   * The root handed to bind and returned by getRoot; each public field is a view found beneath it
   * and is never null once the binding exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final TextView descripcion;

  @NonNull
  public final TextView label;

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
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView subtitulo;

  @NonNull
  public final TextView titulo;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private FragmentTareasListaBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull TextView descripcion, @NonNull TextView label, @NonNull FrameLayout line,
      @NonNull TextView minimoCumplimiento, @NonNull FrameLayout minimoMark,
      @NonNull TextView porcentaje, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout progressBarCumplimiento, @NonNull RecyclerView recyclerview,
      @NonNull TextView subtitulo, @NonNull TextView titulo) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.descripcion = descripcion;
    this.label = label;
    this.line = line;
    this.minimoCumplimiento = minimoCumplimiento;
    this.minimoMark = minimoMark;
    this.porcentaje = porcentaje;
    this.progressBar = progressBar;
    this.progressBarCumplimiento = progressBarCumplimiento;
    this.recyclerview = recyclerview;
    this.subtitulo = subtitulo;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTareasListaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTareasListaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false for the inflater, so the returned view is the layout root bind
    // expects, not the parent; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_tareas_lista, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, since addView is called on parent
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTareasListaBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so on a break it identifies the view that was missing.
    int id;
    // Any failed lookup jumps past the constructor call to the throw at the end.
    missingId: {
      id = R.id.btnBack;
      FrameLayout btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.descripcion;
      TextView descripcion = rootView.findViewById(id);
      if (descripcion == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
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

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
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

      // Requires the layout root to be a RelativeLayout; a different root type throws
      // ClassCastException.
      return new FragmentTareasListaBinding((RelativeLayout) rootView, btnBack, descripcion, label,
          line, minimoCumplimiento, minimoMark, porcentaje, progressBar, progressBarCumplimiento,
          recyclerview, subtitulo, titulo);
    }
    // Turns the numeric id into its readable package:type/entry resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
