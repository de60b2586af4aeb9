/*
 * Binds the nine required child views of the activity_chatbot layout, among them an EditText, a
 * ScrollView and a LinearLayout container, to final fields under a RelativeLayout root. A caller
 * inflates through either inflate method or hands an existing root to bind. inflate only creates
 * the view and optionally attaches it, then leaves every lookup to bind. Any absent ID stops
 * binding with a NullPointerException that names it, so a layout edit that drops or renames one of
 * these IDs shows up on the first bind.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class ActivityChatbotBinding implements ViewBinding {
  /**
   * Returned by getRoot and kept private, so the view tree is reached through that accessor or
   * through the typed fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final FrameLayout btnSend;

  @NonNull
  public final EditText edField;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final FrameLayout line;

  @NonNull
  public final LinearLayout mensajesContainer;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView titulo;

  private ActivityChatbotBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull FrameLayout btnSend, @NonNull EditText edField, @NonNull RelativeLayout footer,
      @NonNull RelativeLayout header, @NonNull FrameLayout line,
      @NonNull LinearLayout mensajesContainer, @NonNull ScrollView scrollview,
      @NonNull TextView titulo) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.edField = edField;
    this.footer = footer;
    this.header = header;
    this.line = line;
    this.mensajesContainer = mensajesContainer;
    this.scrollview = scrollview;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatbotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must add the root to a window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatbotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself; letting it attach would
    // make inflate return the parent instead.
    View root = inflater.inflate(R.layout.activity_chatbot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatbotBinding bind(@NonNull View rootView) {
    int id;
    // Each check sets id, looks the view up and breaks on null, and setting id before each lookup
    // is what lets the code after the block report the right view. For example, if only scrollview
    // is missing, seven lookups succeed and id is R.id.scrollview when the break happens.
    missingId: {
      id = R.id.btnBack;
      FrameLayout btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSend;
      FrameLayout btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edField;
      EditText edField = rootView.findViewById(id);
      if (edField == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.line;
      FrameLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mensajesContainer;
      LinearLayout mensajesContainer = rootView.findViewById(id);
      if (mensajesContainer == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = rootView.findViewById(id);
      if (titulo == null) {
        break missingId;
      }

      // Reached after all nine lookups succeed; the unchecked cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new ActivityChatbotBinding((RelativeLayout) rootView, btnBack, btnSend, edField,
          footer, header, line, mensajesContainer, scrollview, titulo);
    }
    // getResourceName yields the package:type/entry form, for example "com.norbelor:id/edField".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
