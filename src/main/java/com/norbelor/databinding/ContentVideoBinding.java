/*
 * Wraps the views of the content_video layout so callers reach them through typed fields instead
 * of repeated lookups. Unlike the dialog bindings, inflate attaches the layout straight into the
 * given parent and then binds that parent, so the parent itself becomes the root. bind resolves
 * each child by ID once, and the resulting object keeps those same view instances.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;
import com.twilio.video.VideoView;

public final class ContentVideoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final VideoView primaryVideoView;

  @NonNull
  public final ProgressBar reconnectingProgressBar;

  @NonNull
  public final LinearLayout status;

  @NonNull
  public final VideoView thumbnailVideoView;

  @NonNull
  public final TextView videoStatusTextview;

  private ContentVideoBinding(@NonNull View rootView, @NonNull VideoView primaryVideoView,
      @NonNull ProgressBar reconnectingProgressBar, @NonNull LinearLayout status,
      @NonNull VideoView thumbnailVideoView, @NonNull TextView videoStatusTextview) {
    this.rootView = rootView;
    this.primaryVideoView = primaryVideoView;
    this.reconnectingProgressBar = reconnectingProgressBar;
    this.status = status;
    this.thumbnailVideoView = thumbnailVideoView;
    this.videoStatusTextview = videoStatusTextview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating because parent receives the layout and is then used as the binding
    // root; a null parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so the lookups in bind search
    // parent's subtree.
    inflater.inflate(R.layout.content_video, parent);
    return bind(parent);
  }

  @NonNull
  public static ContentVideoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the ID that was not
      // found.
      id = R.id.primary_video_view;
      VideoView primaryVideoView = rootView.findViewById(id);
      if (primaryVideoView == null) {
        break missingId;
      }

      id = R.id.reconnecting_progress_bar;
      ProgressBar reconnectingProgressBar = rootView.findViewById(id);
      if (reconnectingProgressBar == null) {
        break missingId;
      }

      id = R.id.status;
      LinearLayout status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.thumbnail_video_view;
      VideoView thumbnailVideoView = rootView.findViewById(id);
      if (thumbnailVideoView == null) {
        break missingId;
      }

      id = R.id.video_status_textview;
      TextView videoStatusTextview = rootView.findViewById(id);
      if (videoStatusTextview == null) {
        break missingId;
      }

      return new ContentVideoBinding(rootView, primaryVideoView, reconnectingProgressBar, status,
          thumbnailVideoView, videoStatusTextview);
    }
    // Reached only through a break, since the return above leaves the method. getResourceName
    // gives the "package:type/entry" form; if only status is absent, the message ends in
    // id/status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
