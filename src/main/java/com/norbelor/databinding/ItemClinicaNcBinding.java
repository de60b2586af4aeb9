/*
 * Wraps an inflated item_clinica_nc layout so callers reach its views through typed final fields.
 * Both inflate overloads end in bind, which resolves each child by id, casts the root to
 * RelativeLayout and passes everything to the private constructor. bind also works on a view tree
 * inflated elsewhere. The root appears twice, as rootView behind getRoot and as the public
 * itemPrograma.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

public final class ItemClinicaNcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageProgramaCard;

  @NonNull
  public final ImageView imageProgramaFrame;

  @NonNull
  public final RelativeLayout itemPrograma;

  @NonNull
  public final CardView programaContainerCard;

  @NonNull
  public final FrameLayout programaContainerFrame;

  @NonNull
  public final TextView programaNombre;

  private ItemClinicaNcBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageProgramaCard, @NonNull ImageView imageProgramaFrame,
      @NonNull RelativeLayout itemPrograma, @NonNull CardView programaContainerCard,
      @NonNull FrameLayout programaContainerFrame, @NonNull TextView programaNombre) {
    this.rootView = rootView;
    this.imageProgramaCard = imageProgramaCard;
    this.imageProgramaFrame = imageProgramaFrame;
    this.itemPrograma = itemPrograma;
    this.programaContainerCard = programaContainerCard;
    this.programaContainerFrame = programaContainerFrame;
    this.programaNombre = programaNombre;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClinicaNcBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are taken from a container and the row stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClinicaNcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off here and done by addView below only when asked. A true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_clinica_nc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClinicaNcBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the absent view.
    // Lookups run in field order, so if both images are absent the error names imageProgramaCard.
    missingId: {
      id = R.id.imageProgramaCard;
      ImageView imageProgramaCard = rootView.findViewById(id);
      if (imageProgramaCard == null) {
        break missingId;
      }

      id = R.id.imageProgramaFrame;
      ImageView imageProgramaFrame = rootView.findViewById(id);
      if (imageProgramaFrame == null) {
        break missingId;
      }

      // This line is reached only once both images are found. A root that is not a RelativeLayout
      // then fails with ClassCastException here rather than with the missing-view error.
      RelativeLayout itemPrograma = (RelativeLayout) rootView;

      id = R.id.programaContainerCard;
      CardView programaContainerCard = rootView.findViewById(id);
      if (programaContainerCard == null) {
        break missingId;
      }

      id = R.id.programaContainerFrame;
      FrameLayout programaContainerFrame = rootView.findViewById(id);
      if (programaContainerFrame == null) {
        break missingId;
      }

      id = R.id.programaNombre;
      TextView programaNombre = rootView.findViewById(id);
      if (programaNombre == null) {
        break missingId;
      }

      return new ItemClinicaNcBinding((RelativeLayout) rootView, imageProgramaCard,
          imageProgramaFrame, itemPrograma, programaContainerCard, programaContainerFrame,
          programaNombre);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // local String and the label may share a name because Java keeps labels in their own
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
