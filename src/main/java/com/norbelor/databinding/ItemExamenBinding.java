/*
 * Wraps one inflated row layout in typed references to two FrameLayout and ImageView pairs
 * (btnFavorito and iconSelected), plus the line1 and titulo text views and the item root. Both
 * inflate overloads build the tree and pass it to bind. bind looks up each child by id, casts the
 * root partway through, and gives the results to the private constructor. Every field is final and
 * non-null once an instance exists.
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

public final class ItemExamenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnFavorito;

  /**
   * A separate lookup from btnFavorito; bind requires both, so a layout missing either one fails
   * to bind.
   */
  @NonNull
  public final ImageView btnFavoritoImage;

  @NonNull
  public final FrameLayout iconSelected;

  @NonNull
  public final ImageView iconSelectedImage;

  /**
   * Same object as the root, assigned in bind by cast rather than by lookup.
   */
  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView titulo;

  private ItemExamenBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout btnFavorito,
      @NonNull ImageView btnFavoritoImage, @NonNull FrameLayout iconSelected,
      @NonNull ImageView iconSelectedImage, @NonNull RelativeLayout item, @NonNull TextView line1,
      @NonNull TextView titulo) {
    this.rootView = rootView;
    this.btnFavorito = btnFavorito;
    this.btnFavoritoImage = btnFavoritoImage;
    this.iconSelected = iconSelected;
    this.iconSelectedImage = iconSelectedImage;
    this.item = item;
    this.line1 = line1;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExamenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row is detached and no container resolves its layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExamenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row root for bind. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.item_examen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is named in the exception.
    int id;
    missingId: {
      // The first of six lookups; if btnFavorito is absent, its id is the one the exception
      // reports, whatever else is missing.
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

      id = R.id.iconSelected;
      FrameLayout iconSelected = rootView.findViewById(id);
      if (iconSelected == null) {
        break missingId;
      }

      id = R.id.iconSelectedImage;
      ImageView iconSelectedImage = rootView.findViewById(id);
      if (iconSelectedImage == null) {
        break missingId;
      }

      // Runs after four successful lookups; a root that is not a RelativeLayout throws
      // ClassCastException here, before line1 and titulo are checked.
      RelativeLayout item = (RelativeLayout) rootView;

      id = R.id.line1;
      TextView line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = rootView.findViewById(id);
      if (titulo == null) {
        break missingId;
      }

      // This cast repeats the one that already succeeded for item, so it cannot fail here.
      return new ItemExamenBinding((RelativeLayout) rootView, btnFavorito, btnFavoritoImage,
          iconSelected, iconSelectedImage, item, line1, titulo);
    }
    // id still holds the id of the failed lookup; with line1 absent, the message names line1 even
    // when titulo is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
