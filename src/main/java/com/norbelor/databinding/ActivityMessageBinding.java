/*
 * Binds the activity_message layout to fields for an image, a text view and the RelativeLayout
 * root. inflate hands the new tree to bind. bind requires the image and msg ids and throws, naming
 * whichever is missing first.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView msg;

  /**
   * Always the same object that getRoot returns, since bind fills both from rootView.
   */
  @NonNull
  public final RelativeLayout screen;

  private ActivityMessageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull TextView msg, @NonNull RelativeLayout screen) {
    this.rootView = rootView;
    this.image = image;
    this.msg = msg;
    this.screen = screen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. Attaching is done by hand, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = rootView.findViewById(id);
      if (msg == null) {
        break missingId;
      }

      // screen is not looked up: it is rootView itself, cast, so it never takes the missing-id
      // path. A root that is not a RelativeLayout throws a ClassCastException here.
      RelativeLayout screen = (RelativeLayout) rootView;

      return new ActivityMessageBinding((RelativeLayout) rootView, image, msg, screen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
