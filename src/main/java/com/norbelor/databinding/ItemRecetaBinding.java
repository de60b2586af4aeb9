/*
 * Binds item_receta: three text views (titulo, line1 and line2), an iconSelected frame with its
 * iconSelectedImage, and the root as item. The inflate overloads only create the tree. bind does
 * the id lookups, checks each one in turn, and stores final references, throwing for the first
 * required id it cannot find.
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

public final class ItemRecetaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * iconSelected and iconSelectedImage are distinct views with distinct ids. Holding one gives no
   * path to the other through this class.
   */
  @NonNull
  public final FrameLayout iconSelected;

  @NonNull
  public final ImageView iconSelectedImage;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView titulo;

  private ItemRecetaBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout iconSelected,
      @NonNull ImageView iconSelectedImage, @NonNull RelativeLayout item, @NonNull TextView line1,
      @NonNull TextView line2, @NonNull TextView titulo) {
    this.rootView = rootView;
    this.iconSelected = iconSelected;
    this.iconSelectedImage = iconSelectedImage;
    this.item = item;
    this.line1 = line1;
    this.line2 = line2;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecetaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach set to false, the only valid pairing when no parent
    // exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_receta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecetaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      FrameLayout iconSelected = rootView.findViewById(R.id.iconSelected);
      if (iconSelected == null) {
        id = R.id.iconSelected;
        break missingId;
      }

      // Looked up after iconSelected, so a tree missing both reports iconSelected.
      ImageView iconSelectedImage = rootView.findViewById(R.id.iconSelectedImage);
      if (iconSelectedImage == null) {
        id = R.id.iconSelectedImage;
        break missingId;
      }

      RelativeLayout item = (RelativeLayout) rootView;

      // line1, line2 and titulo follow in that order, which fixes which id is reported when
      // several are missing. For example, without line2 and titulo the message names line2.
      TextView line1 = rootView.findViewById(R.id.line1);
      if (line1 == null) {
        id = R.id.line1;
        break missingId;
      }

      TextView line2 = rootView.findViewById(R.id.line2);
      if (line2 == null) {
        id = R.id.line2;
        break missingId;
      }

      TextView titulo = rootView.findViewById(R.id.titulo);
      if (titulo == null) {
        id = R.id.titulo;
        break missingId;
      }

      return new ItemRecetaBinding((RelativeLayout) rootView, iconSelected, iconSelectedImage, item,
          line1, line2, titulo);
    }
    // Reached only by break, with id set to the first missing view. getResourceName gives its
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
