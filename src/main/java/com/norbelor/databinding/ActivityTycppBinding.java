/*
 * Binds the activity_tycpp layout, giving typed access to a RelativeLayout root and seven
 * children: a back-button frame, a header with its text, a link TextView with its own container, a
 * ScrollView and a txt TextView. inflate always inflates unattached, optionally adds the result to
 * the parent, then delegates to bind. bind can also be called directly on a view tree built
 * elsewhere, and it returns an object only when all seven children are found.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

/**
 * A view binding implementation for activity_tycpp.xml layout files.
 */
public final class ActivityTycppBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final FrameLayout btnBack;
    public final RelativeLayout header;
    public final TextView headerTxt;
    public final TextView link;
    public final RelativeLayout linkContainer;
    public final ScrollView scroll;
    public final TextView txt;

  private ActivityTycppBinding(RelativeLayout rootView, FrameLayout btnBack, RelativeLayout header,
      TextView headerTxt, TextView link, RelativeLayout linkContainer, ScrollView scroll,
      TextView txt) {
    this.rootView = rootView;
      this.btnBack = btnBack;
      this.header = header;
      this.headerTxt = headerTxt;
      this.link = link;
      this.linkContainer = linkContainer;
      this.scroll = scroll;
      this.txt = txt;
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
  public static ActivityTycppBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTycppBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToRoot is false lets LayoutInflater take the root's layout
    // parameters from the parent without attaching it. The attach is done by the explicit addView
    // that follows.
    View root = inflater.inflate(R.layout.activity_tycpp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seven lookups run in declaration order, and the first null one ends the block. The message
   * uses getResourceName, so a missing back button reads like "com.norbelor:id/btnBack".
   */
  public static ActivityTycppBinding bind(View view) {
    // id holds the resource id of the lookup in progress and is read only after a break, so it is
    // assigned before each findViewById call.
    int id;
    missingId: {
      id = R.id.btnBack;
      FrameLayout btnBack = view.findViewById(R.id.btnBack);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = view.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerTxt;
      TextView headerTxt = view.findViewById(R.id.headerTxt);
      if (headerTxt == null) {
        break missingId;
      }

      id = R.id.link;
      TextView link = view.findViewById(R.id.link);
      if (link == null) {
        break missingId;
      }

      id = R.id.linkContainer;
      RelativeLayout linkContainer = view.findViewById(R.id.linkContainer);
      if (linkContainer == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = view.findViewById(R.id.scroll);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = view.findViewById(R.id.txt);
      if (txt == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root cast can still throw
      // ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityTycppBinding((RelativeLayout) view, btnBack, header, headerTxt, link,
          linkContainer, scroll, txt);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
