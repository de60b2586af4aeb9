/*
 * Binds the activity_video layout, whose root is a CoordinatorLayout holding a back FrameLayout, a
 * header, a label_wait RelativeLayout and four Material FloatingActionButtons named for connect,
 * local video, mute and camera switching. inflate inflates the layout detached, adds it to parent
 * only on request, and hands the root to bind. bind resolves all seven children by id before
 * constructing the object, so callers can use every field without null checks.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norbelor.R;

/**
 * A view binding implementation for activity_video.xml layout files.
 */
public final class ActivityVideoBinding implements ViewBinding {
    /**
     * The root is a CoordinatorLayout, so getRoot returns that type and bind casts to it. A layout
     * with another root class fails that cast with ClassCastException.
     */
    private final CoordinatorLayout rootView;
    public final FrameLayout btnBack;
    public final FloatingActionButton connectActionFab;
    public final RelativeLayout header;
    public final RelativeLayout labelWait;
    public final FloatingActionButton localVideoActionFab;
    public final FloatingActionButton muteActionFab;
    public final FloatingActionButton switchCameraActionFab;

  private ActivityVideoBinding(CoordinatorLayout rootView, FrameLayout btnBack,
      FloatingActionButton connectActionFab, RelativeLayout header, RelativeLayout labelWait,
      FloatingActionButton localVideoActionFab, FloatingActionButton muteActionFab,
      FloatingActionButton switchCameraActionFab) {
    this.rootView = rootView;
      this.btnBack = btnBack;
      this.connectActionFab = connectActionFab;
      this.header = header;
      this.labelWait = labelWait;
      this.localVideoActionFab = localVideoActionFab;
      this.muteActionFab = muteActionFab;
      this.switchCameraActionFab = switchCameraActionFab;
  }

  /**
   * Exposes the root object for layout implementations.
   */
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout XML file.
   */
  public static ActivityVideoBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent-supplied layout parameters and is never
    // attached.
    return inflate(inflater, null, false);
  }

  public static ActivityVideoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      // Only this branch uses parent directly; with attachToParent true and a null parent it
      // throws NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The layout ids use underscores while the fields are camelCase. The exception text comes from
   * getResourceName, so a missing mute button reads "com.norbelor:id/mute_action_fab", not the
   * field name.
   */
  public static ActivityVideoBinding bind(View view) {
    int id;
    // If btnBack and connect_action_fab are present but header is missing, the block exits at the
    // third step. The remaining four lookups never run, and the message names header.
    missingId: {
      id = R.id.btnBack;
      FrameLayout btnBack = view.findViewById(R.id.btnBack);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.connect_action_fab;
      FloatingActionButton connectActionFab = view.findViewById(R.id.connect_action_fab);
      if (connectActionFab == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = view.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.label_wait;
      RelativeLayout labelWait = view.findViewById(R.id.label_wait);
      if (labelWait == null) {
        break missingId;
      }

      id = R.id.local_video_action_fab;
      FloatingActionButton localVideoActionFab = view.findViewById(R.id.local_video_action_fab);
      if (localVideoActionFab == null) {
        break missingId;
      }

      id = R.id.mute_action_fab;
      FloatingActionButton muteActionFab = view.findViewById(R.id.mute_action_fab);
      if (muteActionFab == null) {
        break missingId;
      }

      id = R.id.switch_camera_action_fab;
      // Once this last check passes, all seven locals are non-null, so the constructor call below
      // never receives a null child.
      FloatingActionButton switchCameraActionFab = view.findViewById(R.id.switch_camera_action_fab);
      if (switchCameraActionFab == null) {
        break missingId;
      }

      return new ActivityVideoBinding((CoordinatorLayout) view, btnBack, connectActionFab, header,
          labelWait, localVideoActionFab, muteActionFab, switchCameraActionFab);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
