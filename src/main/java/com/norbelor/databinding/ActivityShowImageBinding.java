/*
 * Wraps the activity_show_image layout in an object whose public fields hold its RelativeLayout
 * root, a FrameLayout close button and an ImageView. Both inflate overloads end in bind. bind
 * looks up each child by id and builds the object only when all of them are found. Because the
 * constructor is private, bind is the single way to get an instance.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

/**
 * A view binding implementation for activity_show_image.xml layout files.
 */
public final class ActivityShowImageBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final FrameLayout btnClose;
    public final ImageView image;

  private ActivityShowImageBinding(RelativeLayout rootView, FrameLayout btnClose, ImageView image) {
    this.rootView = rootView;
      this.btnClose = btnClose;
      this.image = image;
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
  public static ActivityShowImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityShowImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here. A given parent only supplies layout parameters, and attaching
    // is done by the addView below, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_show_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityShowImageBinding bind(View view) {
    int id;
    // id is set before each lookup so that, after a break, it names the view that was not found.
    missingId: {
      id = R.id.btnClose;
      FrameLayout btnClose = view.findViewById(R.id.btnClose);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = view.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      return new ActivityShowImageBinding((RelativeLayout) view, btnClose, image);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
