/*
 * Wraps one inflated row layout in typed references to the descripcion and value text views and
 * the valueContainer layout. Both inflate overloads build the tree and delegate to bind. bind
 * finds each child by id and passes them to the private constructor, so no field is ever null once
 * an instance exists.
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

public final class ItemElementoTareaSingleChoice3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descripcion;

  /**
   * Same object as the root: bind casts rootView instead of searching for an item child.
   */
  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView value;

  @NonNull
  public final RelativeLayout valueContainer;

  private ItemElementoTareaSingleChoice3Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView descripcion, @NonNull RelativeLayout item, @NonNull TextView value,
      @NonNull RelativeLayout valueContainer) {
    this.rootView = rootView;
    this.descripcion = descripcion;
    this.item = item;
    this.value = value;
    this.valueContainer = valueContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElementoTareaSingleChoice3Binding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached row: with no parent, nothing is added and no container supplies layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElementoTareaSingleChoice3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the row root that bind expects. A true
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_elemento_tarea_single_choice_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElementoTareaSingleChoice3Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is named in the exception.
    int id;
    missingId: {
      id = R.id.descripcion;
      TextView descripcion = rootView.findViewById(id);
      if (descripcion == null) {
        break missingId;
      }

      RelativeLayout item = (RelativeLayout) rootView;

      id = R.id.value;
      TextView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      id = R.id.valueContainer;
      // findViewById is generic, so the result is assigned as RelativeLayout without a written
      // cast. A view with this id but of another type fails with ClassCastException at this
      // assignment.
      RelativeLayout valueContainer = rootView.findViewById(id);
      if (valueContainer == null) {
        break missingId;
      }

      return new ItemElementoTareaSingleChoice3Binding((RelativeLayout) rootView, descripcion, item,
          value, valueContainer);
    }
    // Reached only through a break, so id names the first required view that was absent; for
    // example, valueContainer when the other two were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
