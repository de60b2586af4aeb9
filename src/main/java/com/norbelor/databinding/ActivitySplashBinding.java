/*
 * Binds the activity_splash layout, whose RelativeLayout root holds three ImageViews: footerImage,
 * image1 and image2. inflate builds the tree without attaching it, optionally adds it to a parent,
 * then passes it to bind. bind fills every field or throws, so a returned object never has a null
 * field.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

/**
 * A view binding implementation for activity_splash.xml layout files.
 */
public final class ActivitySplashBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ImageView footerImage;
    public final ImageView image1;
    public final ImageView image2;

  private ActivitySplashBinding(RelativeLayout rootView, ImageView footerImage, ImageView image1,
      ImageView image2) {
    this.rootView = rootView;
      this.footerImage = footerImage;
      this.image1 = image1;
      this.image2 = image2;
  }

  /**
   * Exposes the root object for layout implementations.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout XML file.
   */
  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySplashBinding bind(View view) {
    int id;
    // Lookups run footerImage, image1, image2 in that order. If both image1 and image2 are
    // missing, the message names only image1, because the first break ends the block.
    missingId: {
      id = R.id.footerImage;
      ImageView footerImage = view.findViewById(R.id.footerImage);
      if (footerImage == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = view.findViewById(R.id.image1);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = view.findViewById(R.id.image2);
      if (image2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with ClassCastException after all three children were found.
      return new ActivitySplashBinding((RelativeLayout) view, footerImage, image1, image2);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
