/*
 * Binds the dialog_filtro layout, holding seven TextView children of a RelativeLayout root in
 * final fields. inflate builds the tree, optionally attaches it and passes it to bind, which
 * resolves the children one by one and throws a NullPointerException naming the first ID it cannot
 * find. All children share the TextView type, so any TextView subclass in the layout also matches.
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

public final class DialogFiltroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAplicar;

  @NonNull
  public final TextView btnSoloVigentes;

  /**
   * Typed TextView, so an EditText under this ID also matches, since EditText extends TextView;
   * only TextView methods are visible through the field.
   */
  @NonNull
  public final TextView edFechaDesde;

  @NonNull
  public final TextView edFechaHasta;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView title;

  private DialogFiltroBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnAplicar,
      @NonNull TextView btnSoloVigentes, @NonNull TextView edFechaDesde,
      @NonNull TextView edFechaHasta, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnAplicar = btnAplicar;
    this.btnSoloVigentes = btnSoloVigentes;
    this.edFechaDesde = edFechaDesde;
    this.edFechaHasta = edFechaHasta;
    this.label1 = label1;
    this.label2 = label2;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFiltroBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the root is returned detached, without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFiltroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only supplies layout parameters, and addView below requires it to
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_filtro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFiltroBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is overwritten before each lookup so the throw below can name whichever child broke out
      // of the block.
      id = R.id.btnAplicar;
      TextView btnAplicar = rootView.findViewById(id);
      if (btnAplicar == null) {
        break missingId;
      }

      id = R.id.btnSoloVigentes;
      TextView btnSoloVigentes = rootView.findViewById(id);
      if (btnSoloVigentes == null) {
        break missingId;
      }

      id = R.id.edFechaDesde;
      TextView edFechaDesde = rootView.findViewById(id);
      if (edFechaDesde == null) {
        break missingId;
      }

      id = R.id.edFechaHasta;
      TextView edFechaHasta = rootView.findViewById(id);
      if (edFechaHasta == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Every child was found; the cast still throws ClassCastException if the root is not a
      // RelativeLayout.
      return new DialogFiltroBinding((RelativeLayout) rootView, btnAplicar, btnSoloVigentes,
          edFechaDesde, edFechaHasta, label1, label2, title);
    }
    // If label1 and title are both absent, only label1 is reported, since it is looked up first;
    // the message ends in id/label1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
