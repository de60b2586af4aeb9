/*
 * Keeps direct references to the views of the item_filtro layout so that txtFiltro can be reached
 * without a fresh lookup. Both inflate overloads build the view tree and hand it to bind. bind
 * finds the one required view, checks it, and wraps the root and child in an instance with final
 * fields. bind can also be called on a tree that was inflated elsewhere.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class ItemFiltroBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView txtFiltro;

  private ItemFiltroBinding(@NonNull FrameLayout rootView, @NonNull TextView txtFiltro) {
    this.rootView = rootView;
    this.txtFiltro = txtFiltro;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFiltroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFiltroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false means the parent only supplies layout params for the
    // root. The addView below then attaches the root, which requires parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_filtro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFiltroBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      TextView txtFiltro = rootView.findViewById(R.id.txtFiltro);
      if (txtFiltro == null) {
        id = R.id.txtFiltro;
        break missingId;
      }

      return new ItemFiltroBinding((FrameLayout) rootView, txtFiltro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
