/*
 * Binds the activity_sala_espera layout. inflate creates the tree and delegates to bind, which
 * collects eleven required child views by ID and builds the binding, or throws naming the first
 * absent ID. All fields are final and fixed at construction, and getRoot returns the
 * RelativeLayout that the lookups searched.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class ActivitySalaEsperaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final FrameLayout btnAbandonarSala;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final FrameLayout cantPersonasBack;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  /**
   * Bound as a LinearLayout while label1 and label2 are TextViews, so this field offers no setText
   * of its own.
   */
  @NonNull
  public final LinearLayout label3;

  @NonNull
  public final FrameLayout line;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView titulo;

  /**
   * Only bind calls this, after all eleven children have been found.
   */
  private ActivitySalaEsperaBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout background, @NonNull FrameLayout btnAbandonarSala,
      @NonNull FrameLayout btnBack, @NonNull FrameLayout cantPersonasBack,
      @NonNull RelativeLayout header, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull LinearLayout label3, @NonNull FrameLayout line, @NonNull TextView position,
      @NonNull TextView titulo) {
    this.rootView = rootView;
    this.background = background;
    this.btnAbandonarSala = btnAbandonarSala;
    this.btnBack = btnBack;
    this.cantPersonasBack = cantPersonasBack;
    this.header = header;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.line = line;
    this.position = position;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySalaEsperaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySalaEsperaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; parent, when
    // given, only supplies its LayoutParams.
    View root = inflater.inflate(R.layout.activity_sala_espera, parent, false);
    // attachToParent true requires a non-null parent; the root is attached before bind validates
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySalaEsperaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records each ID before its lookup, so on a null result the break skips the return with id
    // still pointing at that view.
    missingId: {
      id = R.id.background;
      LinearLayout background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btnAbandonarSala;
      FrameLayout btnAbandonarSala = rootView.findViewById(id);
      if (btnAbandonarSala == null) {
        break missingId;
      }

      id = R.id.btnBack;
      FrameLayout btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cantPersonasBack;
      FrameLayout cantPersonasBack = rootView.findViewById(id);
      if (cantPersonasBack == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      LinearLayout label3 = rootView.findViewById(id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.line;
      FrameLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = rootView.findViewById(id);
      if (titulo == null) {
        break missingId;
      }

      // Reaching here means none of the eleven lookups returned null. The root cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new ActivitySalaEsperaBinding((RelativeLayout) rootView, background,
          btnAbandonarSala, btnBack, cantPersonasBack, header, label1, label2, label3, line,
          position, titulo);
    }
    // Converts the remembered numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
