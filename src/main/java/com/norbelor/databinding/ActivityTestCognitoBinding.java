/*
 * Binds the activity_test_cognito layout: a LinearLayout root with one Button, exposed as
 * btnLogin. inflate produces the view tree and delegates to bind. bind finds the button by id and
 * throws when it is absent, so btnLogin is never null on a returned instance.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

/**
 * A view binding implementation for activity_test_cognito.xml layout files.
 */
public final class ActivityTestCognitoBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button btnLogin;

  private ActivityTestCognitoBinding(LinearLayout rootView, Button btnLogin) {
    this.rootView = rootView;
      this.btnLogin = btnLogin;
  }

  /**
   * Exposes the root object for layout implementations.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout XML file.
   */
  public static ActivityTestCognitoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTestCognitoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test_cognito, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTestCognitoBinding bind(View view) {
    int id;
    missingId: {
      // With a single lookup the labeled block has one exit path. A null btnLogin breaks out with
      // id still equal to R.id.btnLogin, which becomes a resource name for the
      // NullPointerException message.
      id = R.id.btnLogin;
      Button btnLogin = view.findViewById(R.id.btnLogin);
      if (btnLogin == null) {
        break missingId;
      }

      return new ActivityTestCognitoBinding((LinearLayout) view, btnLogin);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
