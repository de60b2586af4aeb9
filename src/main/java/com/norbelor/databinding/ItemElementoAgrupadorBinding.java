/*
 * Binds the item_elemento_agrupador layout, whose RelativeLayout root is kept as both rootView and
 * item and whose itemAgrupador LinearLayout is the only child looked up. Both inflate overloads
 * delegate to bind after optional attachment.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class ItemElementoAgrupadorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final LinearLayout itemAgrupador;

  private ItemElementoAgrupadorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout item, @NonNull LinearLayout itemAgrupador) {
    this.rootView = rootView;
    this.item = item;
    this.itemAgrupador = itemAgrupador;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElementoAgrupadorBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElementoAgrupadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_elemento_agrupador, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElementoAgrupadorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any id is assigned. This compiles because only the itemAgrupador
      // lookup can break out, and it sets id first. A root that is not a RelativeLayout throws
      // ClassCastException.
      RelativeLayout item = (RelativeLayout) rootView;

      id = R.id.itemAgrupador;
      LinearLayout itemAgrupador = rootView.findViewById(id);
      if (itemAgrupador == null) {
        break missingId;
      }

      return new ItemElementoAgrupadorBinding((RelativeLayout) rootView, item, itemAgrupador);
    }
    // Reached only through the break, so id is the itemAgrupador identifier and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
