/*
 * Wraps the inflated new-appointment screen layout in an object that holds a typed reference to
 * each of its forty named child views plus the RelativeLayout root. The three-argument inflate
 * builds the view tree from R.layout.activity_nueva_cita and can attach it to a parent. It then
 * hands the tree to bind, which is the only place the private constructor is called. bind looks up
 * every id under the root and either returns a fully populated binding or throws on the first id
 * it cannot find. After construction the references never change, so callers can keep the binding
 * for as long as they keep the view tree.
 */
package com.norbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.R;

/**
 * Implements ViewBinding so generic code can reach the top view through getRoot; the fields are
 * public and final, so callers read views directly and cannot reassign them.
 */
public final class ActivityNuevaCitaBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; kept private and exposed only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below comes from a successful findViewById in bind, so none of them is null
   * in a constructed binding; field names are the camel-case form of the layout ids.
   */
  @NonNull
  public final TextView btnAgendarCita;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final ImageView btnBackImg;

  @NonNull
  public final RelativeLayout btnClinicas;

  @NonNull
  public final RelativeLayout btnFecha;

  @NonNull
  public final RelativeLayout btnHora;

  @NonNull
  public final TextView btnPrimerTurno;

  @NonNull
  public final RelativeLayout btnProfesional;

  @NonNull
  public final LinearLayout btnTelefonica;

  @NonNull
  public final ImageView btnTelefonicaImg;

  @NonNull
  public final TextView btnTelefonicaTxt;

  @NonNull
  public final LinearLayout btnVideo;

  @NonNull
  public final ImageView btnVideoImg;

  @NonNull
  public final TextView btnVideoTxt;

  @NonNull
  public final TextView clinicaLabel;

  @NonNull
  public final TextView edClinica;

  @NonNull
  public final ImageView edClinicaImage;

  @NonNull
  public final FrameLayout edClinicaImageContainer;

  @NonNull
  public final ImageView edtxtFechaImage;

  @NonNull
  public final FrameLayout edtxtFechaImageContainer;

  @NonNull
  public final ImageView edtxtHoraImage;

  @NonNull
  public final FrameLayout edtxtHoraImageContainer;

  @NonNull
  public final ImageView edtxtProfesionalImage;

  @NonNull
  public final FrameLayout edtxtProfesionalImageContainer;

  @NonNull
  public final TextView fechaLabel;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView horaLabel;

  @NonNull
  public final ImageView iconCalendarFecha;

  @NonNull
  public final LinearLayout itemFecha;

  @NonNull
  public final LinearLayout itemHora;

  @NonNull
  public final LinearLayout itemProfesional;

  @NonNull
  public final TextView profesionalLabel;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView seleccionarTipoCitaLabel;

  @NonNull
  public final TextView separador;

  @NonNull
  public final TextView titulo;

  @NonNull
  public final TextView txtFecha;

  @NonNull
  public final TextView txtHora;

  @NonNull
  public final TextView txtProfesional;

  /**
   * Private so that a binding can exist only after bind has checked that every view is present;
   * arguments arrive in the same order as the lookups in bind.
   */
  private ActivityNuevaCitaBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnAgendarCita,
      @NonNull FrameLayout btnBack, @NonNull ImageView btnBackImg,
      @NonNull RelativeLayout btnClinicas, @NonNull RelativeLayout btnFecha,
      @NonNull RelativeLayout btnHora, @NonNull TextView btnPrimerTurno,
      @NonNull RelativeLayout btnProfesional, @NonNull LinearLayout btnTelefonica,
      @NonNull ImageView btnTelefonicaImg, @NonNull TextView btnTelefonicaTxt,
      @NonNull LinearLayout btnVideo, @NonNull ImageView btnVideoImg,
      @NonNull TextView btnVideoTxt, @NonNull TextView clinicaLabel, @NonNull TextView edClinica,
      @NonNull ImageView edClinicaImage, @NonNull FrameLayout edClinicaImageContainer,
      @NonNull ImageView edtxtFechaImage, @NonNull FrameLayout edtxtFechaImageContainer,
      @NonNull ImageView edtxtHoraImage, @NonNull FrameLayout edtxtHoraImageContainer,
      @NonNull ImageView edtxtProfesionalImage,
      @NonNull FrameLayout edtxtProfesionalImageContainer, @NonNull TextView fechaLabel,
      @NonNull RelativeLayout header, @NonNull TextView horaLabel,
      @NonNull ImageView iconCalendarFecha, @NonNull LinearLayout itemFecha,
      @NonNull LinearLayout itemHora, @NonNull LinearLayout itemProfesional,
      @NonNull TextView profesionalLabel, @NonNull ScrollView scroll,
      @NonNull TextView seleccionarTipoCitaLabel, @NonNull TextView separador,
      @NonNull TextView titulo, @NonNull TextView txtFecha, @NonNull TextView txtHora,
      @NonNull TextView txtProfesional) {
    // Plain reference copies: the binding shares these view objects with the view tree instead of
    // copying them, so changes made through a field show on screen.
    this.rootView = rootView;
    this.btnAgendarCita = btnAgendarCita;
    this.btnBack = btnBack;
    this.btnBackImg = btnBackImg;
    this.btnClinicas = btnClinicas;
    this.btnFecha = btnFecha;
    this.btnHora = btnHora;
    this.btnPrimerTurno = btnPrimerTurno;
    this.btnProfesional = btnProfesional;
    this.btnTelefonica = btnTelefonica;
    this.btnTelefonicaImg = btnTelefonicaImg;
    this.btnTelefonicaTxt = btnTelefonicaTxt;
    this.btnVideo = btnVideo;
    this.btnVideoImg = btnVideoImg;
    this.btnVideoTxt = btnVideoTxt;
    this.clinicaLabel = clinicaLabel;
    this.edClinica = edClinica;
    this.edClinicaImage = edClinicaImage;
    this.edClinicaImageContainer = edClinicaImageContainer;
    this.edtxtFechaImage = edtxtFechaImage;
    this.edtxtFechaImageContainer = edtxtFechaImageContainer;
    this.edtxtHoraImage = edtxtHoraImage;
    this.edtxtHoraImageContainer = edtxtHoraImageContainer;
    this.edtxtProfesionalImage = edtxtProfesionalImage;
    this.edtxtProfesionalImageContainer = edtxtProfesionalImageContainer;
    this.fechaLabel = fechaLabel;
    this.header = header;
    this.horaLabel = horaLabel;
    this.iconCalendarFecha = iconCalendarFecha;
    this.itemFecha = itemFecha;
    this.itemHora = itemHora;
    this.itemProfesional = itemProfesional;
    this.profesionalLabel = profesionalLabel;
    this.scroll = scroll;
    this.seleccionarTipoCitaLabel = seleccionarTipoCitaLabel;
    this.separador = separador;
    this.titulo = titulo;
    this.txtFecha = txtFecha;
    this.txtHora = txtHora;
    this.txtProfesional = txtProfesional;
  }

  /**
   * Returns the same RelativeLayout object on every call; it is the view an activity would pass to
   * setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching, which suits an activity that sets the
   * returned root as its content.
   */
  @NonNull
  public static ActivityNuevaCitaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, and binds it; attachToParent true requires
   * a non-null parent.
   */
  @NonNull
  public static ActivityNuevaCitaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that inflate returns the layout's own root rather than parent, which bind
    // needs for its RelativeLayout cast; parent is still given so the root gets layout params
    // suited to it.
    View root = inflater.inflate(R.layout.activity_nueva_cita, parent, false);
    if (attachToParent) {
      // The view is attached by hand after inflating; with a null parent and attachToParent true
      // this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required id under rootView, which is included in its own search, and builds the
   * binding. rootView must be a RelativeLayout, or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityNuevaCitaBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // A labelled block rather than a loop: each lookup stores its id before searching, so a break
    // carries the failing id out to the error path below.
    missingId: {
      // The lookup order fixes which id is reported when several are missing. For example, if
      // btnBack and txtHora are both absent, only btnBack is named, because the search stops at
      // the second lookup.
      id = R.id.btnAgendarCita;
      TextView btnAgendarCita = rootView.findViewById(id);
      if (btnAgendarCita == null) {
        break missingId;
      }

      id = R.id.btnBack;
      FrameLayout btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBackImg;
      ImageView btnBackImg = rootView.findViewById(id);
      if (btnBackImg == null) {
        break missingId;
      }

      id = R.id.btnClinicas;
      RelativeLayout btnClinicas = rootView.findViewById(id);
      if (btnClinicas == null) {
        break missingId;
      }

      id = R.id.btnFecha;
      RelativeLayout btnFecha = rootView.findViewById(id);
      if (btnFecha == null) {
        break missingId;
      }

      id = R.id.btnHora;
      RelativeLayout btnHora = rootView.findViewById(id);
      if (btnHora == null) {
        break missingId;
      }

      id = R.id.btnPrimerTurno;
      TextView btnPrimerTurno = rootView.findViewById(id);
      if (btnPrimerTurno == null) {
        break missingId;
      }

      id = R.id.btnProfesional;
      RelativeLayout btnProfesional = rootView.findViewById(id);
      if (btnProfesional == null) {
        break missingId;
      }

      // The layout uses underscore ids for these three views; the binding still exposes them as
      // btnTelefonica, btnTelefonicaImg and btnTelefonicaTxt.
      id = R.id.btn_telefonica;
      LinearLayout btnTelefonica = rootView.findViewById(id);
      if (btnTelefonica == null) {
        break missingId;
      }

      id = R.id.btn_telefonica_img;
      ImageView btnTelefonicaImg = rootView.findViewById(id);
      if (btnTelefonicaImg == null) {
        break missingId;
      }

      id = R.id.btn_telefonica_txt;
      TextView btnTelefonicaTxt = rootView.findViewById(id);
      if (btnTelefonicaTxt == null) {
        break missingId;
      }

      id = R.id.btnVideo;
      LinearLayout btnVideo = rootView.findViewById(id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.btnVideoImg;
      ImageView btnVideoImg = rootView.findViewById(id);
      if (btnVideoImg == null) {
        break missingId;
      }

      id = R.id.btnVideoTxt;
      TextView btnVideoTxt = rootView.findViewById(id);
      if (btnVideoTxt == null) {
        break missingId;
      }

      id = R.id.clinicaLabel;
      TextView clinicaLabel = rootView.findViewById(id);
      if (clinicaLabel == null) {
        break missingId;
      }

      id = R.id.edClinica;
      TextView edClinica = rootView.findViewById(id);
      if (edClinica == null) {
        break missingId;
      }

      id = R.id.edClinicaImage;
      ImageView edClinicaImage = rootView.findViewById(id);
      if (edClinicaImage == null) {
        break missingId;
      }

      id = R.id.edClinicaImageContainer;
      FrameLayout edClinicaImageContainer = rootView.findViewById(id);
      if (edClinicaImageContainer == null) {
        break missingId;
      }

      id = R.id.edtxtFechaImage;
      ImageView edtxtFechaImage = rootView.findViewById(id);
      if (edtxtFechaImage == null) {
        break missingId;
      }

      id = R.id.edtxtFechaImageContainer;
      FrameLayout edtxtFechaImageContainer = rootView.findViewById(id);
      if (edtxtFechaImageContainer == null) {
        break missingId;
      }

      id = R.id.edtxtHoraImage;
      ImageView edtxtHoraImage = rootView.findViewById(id);
      if (edtxtHoraImage == null) {
        break missingId;
      }

      id = R.id.edtxtHoraImageContainer;
      FrameLayout edtxtHoraImageContainer = rootView.findViewById(id);
      if (edtxtHoraImageContainer == null) {
        break missingId;
      }

      id = R.id.edtxtProfesionalImage;
      ImageView edtxtProfesionalImage = rootView.findViewById(id);
      if (edtxtProfesionalImage == null) {
        break missingId;
      }

      id = R.id.edtxtProfesionalImageContainer;
      FrameLayout edtxtProfesionalImageContainer = rootView.findViewById(id);
      if (edtxtProfesionalImageContainer == null) {
        break missingId;
      }

      id = R.id.fechaLabel;
      TextView fechaLabel = rootView.findViewById(id);
      if (fechaLabel == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.horaLabel;
      TextView horaLabel = rootView.findViewById(id);
      if (horaLabel == null) {
        break missingId;
      }

      id = R.id.iconCalendarFecha;
      ImageView iconCalendarFecha = rootView.findViewById(id);
      if (iconCalendarFecha == null) {
        break missingId;
      }

      id = R.id.itemFecha;
      LinearLayout itemFecha = rootView.findViewById(id);
      if (itemFecha == null) {
        break missingId;
      }

      id = R.id.itemHora;
      LinearLayout itemHora = rootView.findViewById(id);
      if (itemHora == null) {
        break missingId;
      }

      id = R.id.itemProfesional;
      LinearLayout itemProfesional = rootView.findViewById(id);
      if (itemProfesional == null) {
        break missingId;
      }

      id = R.id.profesionalLabel;
      TextView profesionalLabel = rootView.findViewById(id);
      if (profesionalLabel == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.seleccionarTipoCitaLabel;
      TextView seleccionarTipoCitaLabel = rootView.findViewById(id);
      if (seleccionarTipoCitaLabel == null) {
        break missingId;
      }

      id = R.id.separador;
      TextView separador = rootView.findViewById(id);
      if (separador == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = rootView.findViewById(id);
      if (titulo == null) {
        break missingId;
      }

      id = R.id.txtFecha;
      TextView txtFecha = rootView.findViewById(id);
      if (txtFecha == null) {
        break missingId;
      }

      id = R.id.txtHora;
      TextView txtHora = rootView.findViewById(id);
      if (txtHora == null) {
        break missingId;
      }

      id = R.id.txtProfesional;
      TextView txtProfesional = rootView.findViewById(id);
      if (txtProfesional == null) {
        break missingId;
      }

      // Reached only when all forty lookups succeeded; the cast to RelativeLayout is the single
      // type check made on rootView itself.
      return new ActivityNuevaCitaBinding((RelativeLayout) rootView, btnAgendarCita, btnBack,
          btnBackImg, btnClinicas, btnFecha, btnHora, btnPrimerTurno, btnProfesional, btnTelefonica,
          btnTelefonicaImg, btnTelefonicaTxt, btnVideo, btnVideoImg, btnVideoTxt, clinicaLabel,
          edClinica, edClinicaImage, edClinicaImageContainer, edtxtFechaImage,
          edtxtFechaImageContainer, edtxtHoraImage, edtxtHoraImageContainer, edtxtProfesionalImage,
          edtxtProfesionalImageContainer, fechaLabel, header, horaLabel, iconCalendarFecha,
          itemFecha, itemHora, itemProfesional, profesionalLabel, scroll, seleccionarTipoCitaLabel,
          separador, titulo, txtFecha, txtHora, txtProfesional);
    }
    // This is reached only through a break, so id still holds the lookup that failed.
    // getResourceName returns "package:type/entry", giving a message such as "Missing required
    // view with ID: com.norbelor:id/btnHora".
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with an exception instead of returning null, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
