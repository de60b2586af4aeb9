/*
 * Binds the item_material_educativo layout: a frame and an image under the btnFavorito ids, a
 * titulo text view, and the root as item. bind resolves each one through findViewById on the root,
 * which searches the whole subtree. So how these views nest in the layout does not matter, as long
 * as each id is present and has the declared type.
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

public final class ItemMaterialEducativoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnFavorito and btnFavoritoImage are separate views, each looked up by its own id. The binding
   * does not tie one to the other.
   */
  @NonNull
  public final FrameLayout btnFavorito;

  @NonNull
  public final ImageView btnFavoritoImage;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView titulo;

  private ItemMaterialEducativoBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnFavorito, @NonNull ImageView btnFavoritoImage,
      @NonNull RelativeLayout item, @NonNull TextView titulo) {
    this.rootView = rootView;
    this.btnFavorito = btnFavorito;
    this.btnFavoritoImage = btnFavoritoImage;
    this.item = item;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialEducativoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialEducativoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so layout params come from parent when one is present. Attaching
    // is left to the addView below.
    View root = inflater.inflate(R.layout.item_material_educativo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialEducativoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      FrameLayout btnFavorito = rootView.findViewById(R.id.btnFavorito);
      if (btnFavorito == null) {
        id = R.id.btnFavorito;
        break missingId;
      }

      ImageView btnFavoritoImage = rootView.findViewById(R.id.btnFavoritoImage);
      if (btnFavoritoImage == null) {
        id = R.id.btnFavoritoImage;
        break missingId;
      }

      // The root is reused as item. This cast and the one in the constructor call both require a
      // RelativeLayout root.
      RelativeLayout item = (RelativeLayout) rootView;

      TextView titulo = rootView.findViewById(R.id.titulo);
      if (titulo == null) {
        id = R.id.titulo;
        break missingId;
      }

      return new ItemMaterialEducativoBinding((RelativeLayout) rootView, btnFavorito,
          btnFavoritoImage, item, titulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
