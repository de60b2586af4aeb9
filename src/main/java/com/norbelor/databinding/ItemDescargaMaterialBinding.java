/*
 * Holds typed references to the views of an inflated item_descarga_material row, with the
 * RelativeLayout root exposed both through getRoot and as the item field. Inflation in either
 * overload hands the new tree to bind, which fails with NullPointerException naming the first of
 * btnDescargar and btnVer that the tree lacks.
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
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class ItemDescargaMaterialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnDescargar;

  @NonNull
  public final FrameLayout btnVer;

  @NonNull
  public final RelativeLayout item;

  private ItemDescargaMaterialBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnDescargar, @NonNull FrameLayout btnVer, @NonNull RelativeLayout item) {
    this.rootView = rootView;
    this.btnDescargar = btnDescargar;
    this.btnVer = btnVer;
    this.item = item;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDescargaMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDescargaMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attaching happens through addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_descarga_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDescargaMaterialBinding bind(@NonNull View rootView) {
    int id;
    // btnDescargar is checked before btnVer, so when both are absent the message names
    // btnDescargar. id is reassigned before each search so the throw below reads the right one.
    missingId: {
      id = R.id.btnDescargar;
      TextView btnDescargar = rootView.findViewById(id);
      if (btnDescargar == null) {
        break missingId;
      }

      id = R.id.btnVer;
      FrameLayout btnVer = rootView.findViewById(id);
      if (btnVer == null) {
        break missingId;
      }

      RelativeLayout item = (RelativeLayout) rootView;

      return new ItemDescargaMaterialBinding((RelativeLayout) rootView, btnDescargar, btnVer, item);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
