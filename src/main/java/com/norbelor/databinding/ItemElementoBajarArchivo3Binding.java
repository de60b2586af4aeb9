/*
 * Gives typed access to the views of an inflated item_elemento_bajar_archivo_3 row, with the
 * RelativeLayout root doubling as item. The inflate overloads build the tree, optionally attach
 * it, and hand it to bind. bind alone suits a tree inflated elsewhere and throws
 * NullPointerException if any of the four looked-up ids is absent.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class ItemElementoBajarArchivo3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnFile;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final FrameLayout checkFrame;

  @NonNull
  public final TextView descripcion;

  @NonNull
  public final RelativeLayout item;

  /**
   * The constructor is private, so instances come only from bind, which has already checked each
   * looked-up argument for null.
   */
  private ItemElementoBajarArchivo3Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnFile, @NonNull CheckBox check, @NonNull FrameLayout checkFrame,
      @NonNull TextView descripcion, @NonNull RelativeLayout item) {
    this.rootView = rootView;
    this.btnFile = btnFile;
    this.check = check;
    this.checkFrame = checkFrame;
    this.descripcion = descripcion;
    this.item = item;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElementoBajarArchivo3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElementoBajarArchivo3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params, but attachment is deferred to the addView call below,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_elemento_bajar_archivo_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElementoBajarArchivo3Binding bind(@NonNull View rootView) {
    int id;
    // Checks run btnFile, check, checkFrame, descripcion. The first absent one ends the block, so
    // a tree missing both check and descripcion reports check.
    missingId: {
      id = R.id.btnFile;
      ImageView btnFile = rootView.findViewById(id);
      if (btnFile == null) {
        break missingId;
      }

      id = R.id.check;
      CheckBox check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.checkFrame;
      FrameLayout checkFrame = rootView.findViewById(id);
      if (checkFrame == null) {
        break missingId;
      }

      id = R.id.descripcion;
      TextView descripcion = rootView.findViewById(id);
      if (descripcion == null) {
        break missingId;
      }

      // The root is cast after the lookups, so a tree missing a view reports that view even if its
      // root is the wrong type.
      RelativeLayout item = (RelativeLayout) rootView;

      return new ItemElementoBajarArchivo3Binding((RelativeLayout) rootView, btnFile, check,
          checkFrame, descripcion, item);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
