/*
 * Resolves the ten views that item_home_turno exposes into final fields, so one entry can be
 * filled without repeated lookups. The ten are three image views, a frame, a status text, four
 * numbered text views, and the root as item. Both inflate overloads funnel into bind. bind checks
 * each view in a fixed order and stops at the first one that is missing, so a binding exists only
 * when every field holds a view.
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

public final class ItemHomeTurnoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ico1;

  @NonNull
  public final ImageView ico2;

  @NonNull
  public final ImageView icon;

  /**
   * Typed as a FrameLayout even though its id is image. findViewById is generic, so the type check
   * happens at the assignment in bind, and a view of another class with this id throws a
   * ClassCastException there.
   */
  @NonNull
  public final FrameLayout image;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txt3;

  @NonNull
  public final TextView txt4;

  private ItemHomeTurnoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ico1,
      @NonNull ImageView ico2, @NonNull ImageView icon, @NonNull FrameLayout image,
      @NonNull RelativeLayout item, @NonNull TextView status, @NonNull TextView txt1,
      @NonNull TextView txt2, @NonNull TextView txt3, @NonNull TextView txt4) {
    this.rootView = rootView;
    this.ico1 = ico1;
    this.ico2 = ico2;
    this.icon = icon;
    this.image = image;
    this.item = item;
    this.status = status;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTurnoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTurnoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only lends its layout params to the root during inflation.
    // Attaching is done by the addView below, so the same path serves both flag values.
    View root = inflater.inflate(R.layout.item_home_turno, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTurnoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      ImageView ico1 = rootView.findViewById(R.id.ico1);
      if (ico1 == null) {
        id = R.id.ico1;
        break missingId;
      }

      ImageView ico2 = rootView.findViewById(R.id.ico2);
      if (ico2 == null) {
        id = R.id.ico2;
        break missingId;
      }

      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }

      FrameLayout image = rootView.findViewById(R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }

      // Aliases the root, so item and getRoot return the same object and no lookup is made for it.
      RelativeLayout item = (RelativeLayout) rootView;

      TextView status = rootView.findViewById(R.id.status);
      if (status == null) {
        id = R.id.status;
        break missingId;
      }

      // txt1 through txt4 are checked in number order. If txt2 and txt4 are both absent, the
      // exception names txt2, and txt4 is never looked up.
      TextView txt1 = rootView.findViewById(R.id.txt1);
      if (txt1 == null) {
        id = R.id.txt1;
        break missingId;
      }

      TextView txt2 = rootView.findViewById(R.id.txt2);
      if (txt2 == null) {
        id = R.id.txt2;
        break missingId;
      }

      TextView txt3 = rootView.findViewById(R.id.txt3);
      if (txt3 == null) {
        id = R.id.txt3;
        break missingId;
      }

      TextView txt4 = rootView.findViewById(R.id.txt4);
      if (txt4 == null) {
        id = R.id.txt4;
        break missingId;
      }

      return new ItemHomeTurnoBinding((RelativeLayout) rootView, ico1, ico2, icon, image, item,
          status, txt1, txt2, txt3, txt4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
