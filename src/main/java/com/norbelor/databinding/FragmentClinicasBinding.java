/*
 * Gives typed access to the fragment_clinicas layout: a RelativeLayout root holding the
 * FrameLayouts btnBack and line, a RecyclerView and the TextView titulo. Both inflate overloads
 * inflate the layout and then call bind, which finds the four children by id. bind builds the
 * object only when all four exist, so every field is non-null.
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

public final class FragmentClinicasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final FrameLayout line;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView titulo;

  /**
   * Private, so every instance comes from bind after its null checks.
   */
  private FragmentClinicasBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull FrameLayout line, @NonNull RecyclerView recyclerview, @NonNull TextView titulo) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.line = line;
    this.recyclerview = recyclerview;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClinicasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClinicasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params while attachToRoot stays false. The manual addView
    // below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_clinicas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClinicasBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it below.
    int id;
    // The four lookups run in alphabetical order of their ids. If line is missing, the block is
    // left with id equal to R.id.line, and recyclerview and titulo are never searched.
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
      RecyclerView recyclerview = (RecyclerView) rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = (TextView) rootView.findViewById(id);
      if (titulo == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other type throws
      // ClassCastException.
      return new FragmentClinicasBinding((RelativeLayout) rootView, btnBack, line, recyclerview,
          titulo);
    }
    // Turns the stored id into its package:id/entry name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
