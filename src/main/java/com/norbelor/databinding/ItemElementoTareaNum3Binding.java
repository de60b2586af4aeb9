/*
 * Wraps one inflated row layout in typed references to its descripcion text, its editable value
 * and the valueFrame around it. Both inflate overloads build the view tree and pass it to bind.
 * bind finds each required child by id and hands them to the private constructor, so every field
 * is set once and is never null.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class ItemElementoTareaNum3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descripcion;

  /**
   * Not looked up: bind casts the root itself, so this is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final EditText value;

  @NonNull
  public final FrameLayout valueFrame;

  private ItemElementoTareaNum3Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView descripcion, @NonNull RelativeLayout item, @NonNull EditText value,
      @NonNull FrameLayout valueFrame) {
    this.rootView = rootView;
    this.descripcion = descripcion;
    this.item = item;
    this.value = value;
    this.valueFrame = valueFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElementoTareaNum3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root's layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElementoTareaNum3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the inflater return the new row root, not the parent, and bind
    // needs that root. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_elemento_tarea_num_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElementoTareaNum3Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is named in the exception.
    int id;
    missingId: {
      id = R.id.descripcion;
      TextView descripcion = rootView.findViewById(id);
      if (descripcion == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, and only after
      // descripcion was found.
      RelativeLayout item = (RelativeLayout) rootView;

      id = R.id.value;
      EditText value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      id = R.id.valueFrame;
      FrameLayout valueFrame = rootView.findViewById(id);
      if (valueFrame == null) {
        break missingId;
      }

      return new ItemElementoTareaNum3Binding((RelativeLayout) rootView, descripcion, item, value,
          valueFrame);
    }
    // id holds the last id tried, so a root that has descripcion but lacks value yields a message
    // naming the value id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
