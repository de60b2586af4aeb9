/*
 * Binds the activity_seleccionar_clinicas layout. inflate creates the tree and hands its root to
 * bind, which finds six required children by ID, a RecyclerView among them, and builds the binding
 * or throws on the first one missing. Nothing here sets an adapter or layout manager on the
 * RecyclerView; the binding only holds references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class ActivitySeleccionarClinicasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final ImageView btnBackImage;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final FrameLayout line;

  /**
   * Bound without an adapter or layout manager; until a caller sets both, the list shows no items.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView titulo;

  private ActivitySeleccionarClinicasBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnBack, @NonNull ImageView btnBackImage,
      @NonNull RelativeLayout header, @NonNull FrameLayout line,
      @NonNull RecyclerView recyclerview, @NonNull TextView titulo) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBackImage = btnBackImage;
    this.header = header;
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
  public static ActivitySeleccionarClinicasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeleccionarClinicasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_seleccionar_clinicas, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeleccionarClinicasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order with id set first, so the exception names the earliest missing
    // view; for example, btnBack is reported before recyclerview.
    missingId: {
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

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.line;
      FrameLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = rootView.findViewById(id);
      if (titulo == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the root must be a RelativeLayout or the
      // cast throws.
      return new ActivitySeleccionarClinicasBinding((RelativeLayout) rootView, btnBack, btnBackImage,
          header, line, recyclerview, titulo);
    }
    // Only reachable via break; turns the failed id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
