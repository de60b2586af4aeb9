/*
 * Binds the activity_webview layout, a RelativeLayout root holding one WebView. inflate builds the
 * view tree and calls bind. bind finds the WebView by id and returns a new binding, or throws a
 * NullPointerException naming the id when it is absent.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

/**
 * A view binding implementation for activity_webview.xml layout files.
 */
public final class ActivityWebviewBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final WebView webview;

  private ActivityWebviewBinding(RelativeLayout rootView, WebView webview) {
    this.rootView = rootView;
      this.webview = webview;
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
  public static ActivityWebviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The third argument is false whatever attachToParent says, so inflate returns the layout root
    // rather than parent; adding to parent is left to the branch below.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWebviewBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.webview;
      // A null view argument throws at this call, before any id check.
      WebView webview = view.findViewById(R.id.webview);
      if (webview == null) {
        break missingId;
      }

      return new ActivityWebviewBinding((RelativeLayout) view, webview);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
