/*
 * Wraps a tree inflated from item_home_programa and exposes its rounded image and its root.
 * Inflation always ends in bind. bind looks up image and throws a NullPointerException naming the
 * id when it is absent. Otherwise it returns a binding whose fields stay fixed for its lifetime.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norbelor.R;

public final class ItemHomeProgramaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final RelativeLayout item;

  private ItemHomeProgramaBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView image, @NonNull RelativeLayout item) {
    this.rootView = rootView;
    this.image = image;
    this.item = item;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeProgramaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout_ attributes of the root in the XML are not turned into
    // layout params, and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeProgramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_programa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeProgramaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      RoundedImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }

      // item is the root itself under a second name, so it needs no lookup or null check. A root
      // that is not a RelativeLayout fails here with a ClassCastException.
      RelativeLayout item = (RelativeLayout) rootView;

      return new ItemHomeProgramaBinding((RelativeLayout) rootView, image, item);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
