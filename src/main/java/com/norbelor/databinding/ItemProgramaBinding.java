/*
 * Exposes the eight views an item_programa entry needs: the estado, medico, pts, titulo and
 * verInforme text views, an icon, a rounded image, and the root as item. Both inflate overloads
 * pass the fresh tree to bind. bind resolves the views in field order, stops at the first absent
 * id and throws, so a returned binding is always complete. Holding the binding avoids searching
 * the tree again for these views.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norbelor.R;

public final class ItemProgramaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView estado;

  @NonNull
  public final ImageView icon;

  /**
   * Declared as the library's RoundedImageView. The lookup result is cast to this type on
   * assignment, so a plain ImageView under this id throws a ClassCastException.
   */
  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView medico;

  @NonNull
  public final TextView pts;

  @NonNull
  public final TextView titulo;

  @NonNull
  public final TextView verInforme;

  private ItemProgramaBinding(@NonNull RelativeLayout rootView, @NonNull TextView estado,
      @NonNull ImageView icon, @NonNull RoundedImageView image, @NonNull RelativeLayout item,
      @NonNull TextView medico, @NonNull TextView pts, @NonNull TextView titulo,
      @NonNull TextView verInforme) {
    this.rootView = rootView;
    this.estado = estado;
    this.icon = icon;
    this.image = image;
    this.item = item;
    this.medico = medico;
    this.pts = pts;
    this.titulo = titulo;
    this.verInforme = verInforme;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that inflate returns the layout's own root, which bind
    // needs. Inflating with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.item_programa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      TextView estado = rootView.findViewById(R.id.estado);
      if (estado == null) {
        id = R.id.estado;
        break missingId;
      }

      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }

      RoundedImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }

      // Same object as rootView. It is cast once here and again in the constructor call.
      RelativeLayout item = (RelativeLayout) rootView;

      TextView medico = rootView.findViewById(R.id.medico);
      if (medico == null) {
        id = R.id.medico;
        break missingId;
      }

      TextView pts = rootView.findViewById(R.id.pts);
      if (pts == null) {
        id = R.id.pts;
        break missingId;
      }

      TextView titulo = rootView.findViewById(R.id.titulo);
      if (titulo == null) {
        id = R.id.titulo;
        break missingId;
      }

      // verInforme is checked last, so it is reported only when every earlier view was found.
      TextView verInforme = rootView.findViewById(R.id.verInforme);
      if (verInforme == null) {
        id = R.id.verInforme;
        break missingId;
      }

      // Reached only after all seven lookups have succeeded; item needs none.
      return new ItemProgramaBinding((RelativeLayout) rootView, estado, icon, image, item, medico,
          pts, titulo, verInforme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
