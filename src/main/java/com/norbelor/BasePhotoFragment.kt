/*
 * Lets a subclass get an image from the camera or the gallery, crop it to a 3:2 rectangle and
 * receive it as a scaled Bitmap and a Base64 JPEG. initBasePhotoFragment must run first, because
 * the capture and result paths dereference mainAct with !! and use photoName as the camera file
 * name. validatePermission starts the flow. onActivityResult sends each source to the cropper, and
 * the crop result is encoded and handed to getPhoto.
 */
package com.norbelor

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageView
import com.norbelor.activity.MainActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

open class BasePhotoFragment : Fragment() {

    var mainAct: MainActivity? = null
    var photoName: String? = null
    var photoSizeWidth = 0
    var photoSizeHeight = 0
    var bitmap: Bitmap? = null

    /**
     * photoSizeWidth and photoSizeHeight are only stored here. The crop result is always scaled to
     * a fixed 390 by 240 pixels.
     */
    open fun initBasePhotoFragment(mainAct: MainActivity?, photoName: String, photoSizeWidth: Int, photoSizeHeight: Int) {
        this.mainAct = mainAct
        this.photoName = photoName
        this.photoSizeWidth = photoSizeWidth
        this.photoSizeHeight = photoSizeHeight
    }

    companion object {
        /**
         * The request codes route permission and activity results back to the step that started
         * them. RESULT_OK equals the platform's value of -1.
         */
        const val PERMISSIONS_REQUEST = 1001
        const val FROM_GALLERY = 1002
        const val FROM_CAMERA = 1003
        const val RESULT_OK = -1
        const val PROFILE_PHOTO_DIR = "/TemplateKotlin1/"
    }

    open fun validatePermission() {
        // Camera, and storage below Android 10, must be granted before the source dialog appears.
        // Otherwise they are requested together.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(mainAct!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            && ContextCompat.checkSelfPermission(mainAct!!, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            val dialog = AlertDialog.Builder(activity)
            dialog.setMessage("Tomar imagen desde:")
            dialog.setPositiveButton("Camara") { d: DialogInterface, w: Int ->
                if (w == DialogInterface.BUTTON_POSITIVE) {
                    takePhoto()
                }
            }
            dialog.setNegativeButton("Galeria") { _, w: Int ->
                if (w == DialogInterface.BUTTON_NEGATIVE) {
                    selectFromGallery()
                }
            }
            dialog.create().show()
        } else {
            // Below API 23 there is no runtime request, so a missing permission leaves the user
            // without a dialog. From Android 10 only CAMERA is requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val perms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) arrayOf(Manifest.permission.CAMERA) else arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                requestPermissions(perms, PERMISSIONS_REQUEST)
            }
        }
    }

    open fun selectFromGallery() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI)
        intent.type = "image/*"
        startActivityForResult(intent, FROM_GALLERY)
    }

    open fun takePhoto() {
        // The camera writes into PROFILE_PHOTO_DIR under the app's external Pictures directory.
        // The directory is created if it is missing, so the target file has a parent.
        val root = mainAct!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val directory = File(root, PROFILE_PHOTO_DIR)
        if (!directory.isDirectory)
            directory.mkdirs()
        val photo = File(directory, photoName)

        // The camera app writes the full-size image to this FileProvider URI. The authority must
        // match the provider declared for the app.
        val cameraImageUri = FileProvider.getUriForFile(mainAct!!, "com.norbelor.wtw.provider", photo)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
        startActivityForResult(intent, FROM_CAMERA)
    }

    /**
     * Neither requestCode nor the permission names are checked. Only when every entry is granted
     * does it rerun validatePermission, which then shows the source dialog. An empty result does
     * nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when {
            grantResults.isNotEmpty() -> {
                var granted = true
                for (grantResult in grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        granted = false
                    }
                }
                if (granted) {
                    validatePermission()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == AppCompatActivity.RESULT_OK && requestCode == FROM_CAMERA) {
            val mainAppDir = mainAct!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            // The photo is not read from data. Instead this rebuilds the same path takePhoto
            // wrote: the Pictures directory, then PROFILE_PHOTO_DIR, then photoName.
            val fileImage = File(mainAppDir, PROFILE_PHOTO_DIR + photoName)
            CropImage.activity(Uri.fromFile(fileImage)).setFixAspectRatio(true).setCropShape(CropImageView.CropShape.RECTANGLE).setAspectRatio(3, 2).start(mainAct!!, this)
        }
        if (resultCode == AppCompatActivity.RESULT_OK && requestCode == FROM_GALLERY) {
            try {
                // Any exception on the gallery path ends in a toast instead of cropping. That
                // includes a null data Intent failing at uri!!.
                var realPath: String? = ""
                var uri = data?.data
                val proj = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME)
                val cursor = mainAct!!.contentResolver.query(uri!!, proj, null, null, null)

                if (cursor != null) {
                    try {
                        val column = cursor.getColumnIndex(proj[0])
                        if (cursor.moveToFirst() && column >= 0) {
                            realPath = cursor.getString(column)
                        }
                    } finally {
                        cursor.close()
                    }
                } else if (uri!!.path != null && uri!!.path!!.isNotEmpty()) {
                    realPath = uri!!.path
                }

                // If the DATA column or the URI's own path yields a file path, a file URI for that
                // path is cropped. Otherwise the picked URI goes to the cropper unchanged.
                val source = if (realPath.isNullOrEmpty()) uri else Uri.fromFile(File(realPath))
                CropImage.activity(source).setFixAspectRatio(true).setCropShape(CropImageView.CropShape.RECTANGLE).setAspectRatio(3, 2).start(mainAct!!, this)
            } catch (e: Exception) {
                Log.e("Galeria", e.toString())
                Toast.makeText(mainAct!!, "No se pudo cargar la imagen", Toast.LENGTH_SHORT).show()
            }
        }
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)

            when (resultCode) {
                AppCompatActivity.RESULT_OK -> {
                    try {
                        // The cropped image is scaled to exactly 390 by 240. That is 1.625 against
                        // the crop's 1.5, so the result is about 8% wider than the crop's
                        // proportions.
                        bitmap = MediaStore.Images.Media.getBitmap(mainAct!!.contentResolver, result!!.uri)
                        bitmap = Bitmap.createScaledBitmap(bitmap!!, 390, 240, true)
                        val baos = ByteArrayOutputStream()
                        // The Bitmap is encoded as JPEG at quality 100, and Base64.DEFAULT adds
                        // line breaks to the string. Only an IOException is caught.
                        bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                        val imageBytes = baos.toByteArray()
                        val imageBase64 = Base64.encodeToString(imageBytes, Base64.DEFAULT)
                        getPhoto(bitmap, imageBase64)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                // A failed crop logs the cropper's error and shows a toast. A cancelled crop
                // matches neither branch and does nothing.
                CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> {
                    val error = result!!.error
                    Log.e("Recorte", error.toString())
                    Toast.makeText(mainAct!!, "No se pudo recortar la imagen", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * This is the hook that receives the scaled Bitmap and its Base64 JPEG. It is empty here, so a
     * subclass must override it to use the photo.
     */
    open fun getPhoto(bitmap: Bitmap?, imageBase64: String?) {

    }

}
