/*
 * Binds the dialog_citas layout, exposing six child views of a RelativeLayout root as final
 * fields. inflate creates the tree, adds it to the parent only on request, then calls bind, which
 * checks the children one by one and either builds the binding or throws naming the first absent
 * ID. The binding owns no state beyond these references.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class DialogCitasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnAfirm and btnNeg are typed TextView, so the layout may declare them as any TextView
   * subclass.
   */
  @NonNull
  public final TextView btnAfirm;

  @NonNull
  public final TextView btnNeg;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView texto;

  @NonNull
  public final TextView titulo;

  @NonNull
  public final LinearLayout txtContainer;

  private DialogCitasBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnAfirm,
      @NonNull TextView btnNeg, @NonNull ImageView icon, @NonNull TextView texto,
      @NonNull TextView titulo, @NonNull LinearLayout txtContainer) {
    this.rootView = rootView;
    this.btnAfirm = btnAfirm;
    this.btnNeg = btnNeg;
    this.icon = icon;
    this.texto = texto;
    this.titulo = titulo;
    this.txtContainer = txtContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCitasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is returned unattached and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCitasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only supplies layout parameters, and addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_citas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCitasBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is overwritten before each findViewById so that a break carries the failing ID to the
      // throw below.
      id = R.id.btnAfirm;
      TextView btnAfirm = rootView.findViewById(id);
      if (btnAfirm == null) {
        break missingId;
      }

      id = R.id.btnNeg;
      TextView btnNeg = rootView.findViewById(id);
      if (btnNeg == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.texto;
      TextView texto = rootView.findViewById(id);
      if (texto == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = rootView.findViewById(id);
      if (titulo == null) {
        break missingId;
      }

      id = R.id.txtContainer;
      LinearLayout txtContainer = rootView.findViewById(id);
      if (txtContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when every
      // child was found.
      return new DialogCitasBinding((RelativeLayout) rootView, btnAfirm, btnNeg, icon, texto,
          titulo, txtContainer);
    }
    // e.g. with titulo absent, the message ends in id/titulo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
