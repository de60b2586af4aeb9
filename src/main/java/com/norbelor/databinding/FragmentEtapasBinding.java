/*
 * Gives typed access to the fragment_etapas layout: a RelativeLayout root holding the FrameLayouts
 * btnBack and line, a RecyclerView, and the TextViews subtitulo and titulo. The inflate overloads
 * inflate the layout and pass the root to bind. bind finds the five children by id and builds the
 * object only when all of them exist, so no field is ever null. A missing child produces a
 * NullPointerException that names it.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class FragmentEtapasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final FrameLayout line;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView subtitulo;

  @NonNull
  public final TextView titulo;

  /**
   * Private, so every instance comes from bind. The parameter order matches the field and lookup
   * order, and all three must change together.
   */
  private FragmentEtapasBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull FrameLayout line, @NonNull RecyclerView recyclerview, @NonNull TextView subtitulo,
      @NonNull TextView titulo) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.line = line;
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
  public static FragmentEtapasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtapasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still builds the root's layout params from parent.
    // attachToParent true therefore needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_etapas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtapasBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it below.
    int id;
    // Lookups run alphabetically by id. With subtitulo missing, id is left at R.id.subtitulo and
    // titulo is never searched, so only the first missing view is reported.
    missingId: {
      id = R.id.btnBack;
      FrameLayout btnBack = (FrameLayout) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.line;
      FrameLayout line = (FrameLayout) rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // The cast throws ClassCastException if this id belongs to something other than an androidx
      // RecyclerView.
      RecyclerView recyclerview = (RecyclerView) rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.subtitulo;
      TextView subtitulo = (TextView) rootView.findViewById(id);
      if (subtitulo == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = (TextView) rootView.findViewById(id);
      if (titulo == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast requires the layout's root to be a
      // RelativeLayout.
      return new FragmentEtapasBinding((RelativeLayout) rootView, btnBack, line, recyclerview,
          subtitulo, titulo);
    }
    // Resolves the id of the first missing view to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
