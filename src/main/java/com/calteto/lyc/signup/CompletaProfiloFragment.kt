/*
 * Drives a profile-completion screen: it loads provinces and the current user's data through
 * CompletaProfiloViewModel, lets the user pick a province and comune for residence and domicile,
 * and captures front and back images of a document from the camera or the gallery. Province lists
 * arrive on provinceLive. Tapping a comune field asks the view model for comuni, and the reply on
 * comuniLive opens a picker routed by lastComuneRequest. Image flows start in
 * dispatchTakePictureIntent and end in onActivityResult, which stores a cache file in fileFronte
 * or fileRetro. The next button checks these fields and passes them, with the loaded user data, to
 * sendUserData, whose result either navigates home or shows an error.
 */
package com.calteto.lyc.signup

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.loader.content.CursorLoader
import androidx.navigation.fragment.findNavController

import com.calteto.lyc.MenuOptionsFragment
import com.calteto.lyc.R
import com.calteto.lyc.remove
import com.calteto.lyc.show
import com.calteto.lyc.databinding.UpdateProfileBinding
import com.calteto.lyc.model.response.UsersMeResponse

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import org.koin.android.viewmodel.ext.android.viewModel

class CompletaProfiloFragment : MenuOptionsFragment() {

    /**
     * Holds REQUEST_RESIDENZA or REQUEST_DOMICILIO for the last comune field tapped, so the shared
     * comuniLive observer knows which field the chosen comune fills. It is 0 until a comune field
     * is tapped, and while it is 0 a selection fills neither field.
     */
    var lastComuneRequest = 0
    val vModel by viewModel<CompletaProfiloViewModel>()
    val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    private var isPermissionGranted = false
    /**
     * Request codes passed to startActivityForResult and returned to onActivityResult; the two
     * capture codes tell which side of the document the returned image belongs to.
     */
    val REQUEST_IMAGE_CAPTURE_FRONT = 1
    val REQUEST_IMAGE_GALLERY_FRONT = 3
    val REQUEST_IMAGE_CAPTURE_BACK = 4
    /**
     * Request code for the combined camera and storage permission request, matched in
     * onRequestPermissionsResult.
     */
    val PERMISSION_CAMERA_REQUEST = 2
    val REQUEST_DOMICILIO = 5
    val REQUEST_RESIDENZA = 6
    /**
     * Null until chosen from a province dialog; while null, tapping the matching comune field does
     * nothing.
     */
    var selectedProvinciaRes: String? = null
    var selectedProvinciaDom: String? = null
    /**
     * Set by createImageFile and kept in the saved state. Reading it before a capture intent has
     * been prepared throws UninitializedPropertyAccessException.
     */
    lateinit var currentPhotoPath: String
    var selectedComuneRes: String? = null
    var selectedComuneDom: String? = null
    /**
     * Cache files to be uploaded; the next button refuses to submit while either is null.
     */
    var fileFronte: File? = null
    var fileRetro: File? = null
    var fileFrontePath: String? = null
    var fileRetroPath: String? = null
    var usersMeResponse: UsersMeResponse? = null

    var province: ArrayList<String> = arrayListOf()
    /**
     * Provinces accepted by the next button, compared ignoring case, so "roma" matches "Roma".
     */
    var validProvince = arrayOf("Roma", "Latina", "Rieti", "Viterbo", "Frosinone")

    private var _binding: UpdateProfileBinding? = null

    /**
     * Non-null accessor, valid once onCreateView has inflated the layout; it throws if _binding is
     * null.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A capture started before the fragment was recreated comes back to this path.
        savedInstanceState?.getString("currentPhotoPath")?.let { currentPhotoPath = it }
        // Both loads start here once per fragment instance, so results may already be waiting when
        // the view observers attach, and LiveData then delivers the latest value.
        vModel.apply {
            getProvince()
            getUserData()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::currentPhotoPath.isInitialized) outState.putString("currentPhotoPath", currentPhotoPath)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // LiveData calls these observers only after the view lifecycle has started, which is after
        // binding is assigned below, so the callbacks that use binding find it set.
        vModel.provinceLive.observe(viewLifecycleOwner) {
            province = ArrayList(it)
        }
        // Each emission opens a new picker, and the chosen comune is written to the residence or
        // domicile field depending on lastComuneRequest.
        vModel.comuniLive.observe(viewLifecycleOwner) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setItems(it.toTypedArray()) { _, i ->
                if (lastComuneRequest == REQUEST_RESIDENZA) {
                    selectedComuneRes = it[i]
                    binding.editComuneRes.setText(selectedComuneRes)
                } else if (lastComuneRequest == REQUEST_DOMICILIO) {
                    selectedComuneDom = it[i]
                    binding.editComuneDom.setText(selectedComuneDom)
                }
            }
            builder.show()
        }
        vModel.userData.observe(viewLifecycleOwner) {
            usersMeResponse = it
        }
        // A failed user-data load blocks the screen: the dialog can't be cancelled, and its OK
        // button pops back to homeFragment.
        vModel.userDataError.observe(viewLifecycleOwner) {
            AlertDialog.Builder(requireContext())
                .setMessage(it)
                .setCancelable(false)
                .setPositiveButton("OK") { dialog, _ ->
                    findNavController().popBackStack(R.id.homeFragment, false)
                }.show()
        }
        // The pair's first value is success and its second is the message shown. On success, OK
        // navigates home with the argument true; on failure the dialog just closes and the form
        // stays editable.
        vModel.completaProfiloResult.observe(viewLifecycleOwner) {
            binding.progress.remove()
            if (it.first) {
                AlertDialog.Builder(requireContext())
                    .setMessage(it.second)
                    .setCancelable(false)
                    .setPositiveButton("OK") { dialog, _ ->
                        findNavController().navigate(
                            CompletaProfiloFragmentDirections.actionUpdateProfiloFragmentToHomeFragment(
                                true
                            )
                        )
                    }.show()
            } else {
                AlertDialog.Builder(requireContext())
                    .setMessage(it.second)
                    .show()
            }
        }
        _binding = UpdateProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loaded once and reused by both section headers, which show the up arrow while the
        // section is visible and the down arrow while it is hidden.
        val down_arrow =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_drop_down_black_24dp)
        val up_arrow =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_drop_up_black_24dp)

        // Requests camera and storage permission each time the view is created, unless both are
        // already granted.
        setupPermissions()

        binding.fronteButton.setOnClickListener {
            dispatchTakePictureIntent(REQUEST_IMAGE_CAPTURE_FRONT)
        }

        binding.retroButton.setOnClickListener {
            dispatchTakePictureIntent(REQUEST_IMAGE_CAPTURE_BACK)
        }

        binding.textResidenza.setOnClickListener {
            if (binding.datiResidenzaGroup.visibility == View.VISIBLE) {
                binding.datiResidenzaGroup.visibility = View.GONE
                binding.textResidenza.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    down_arrow,
                    null
                )
            } else {
                binding.datiResidenzaGroup.visibility = View.VISIBLE
                binding.textResidenza.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    up_arrow,
                    null
                )
            }
        }

        binding.textDomicilio.setOnClickListener {
            if (binding.datiDomicilioGroup.visibility == View.VISIBLE) {
                binding.datiDomicilioGroup.visibility = View.GONE
                binding.textDomicilio.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    down_arrow,
                    null
                )
            } else {
                binding.datiDomicilioGroup.visibility = View.VISIBLE
                binding.textDomicilio.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    up_arrow,
                    null
                )
            }
        }

        binding.editProvinciaRes.setOnClickListener {
            // Does nothing until provinceLive has delivered a non-empty list.
            if (province.isNotEmpty()) {
                val builder: AlertDialog.Builder? = AlertDialog.Builder(requireContext())
                builder?.setItems(province.toTypedArray()) { _, i ->
                    selectedProvinciaRes = province[i]
                    binding.editProvinciaRes.setText(selectedProvinciaRes)
                }
                builder?.show()
            }
        }

        binding.editComuneRes.setOnClickListener {
            // The property is copied to a local so the smart cast to non-null holds for the call.
            val selectedProvinciaRes = selectedProvinciaRes
            if (selectedProvinciaRes != null) {
                // Set before the request so the reply on comuniLive is routed to the residence
                // field.
                lastComuneRequest = REQUEST_RESIDENZA
                vModel.getComuni(selectedProvinciaRes)
            }
        }

        binding.editProvinciaDom.setOnClickListener {
            if (province.isNotEmpty()) {
                val builder = AlertDialog.Builder(requireContext())
                builder.setItems(province.toTypedArray()) { _, i ->
                    selectedProvinciaDom = province[i]
                    binding.editProvinciaDom.setText(selectedProvinciaDom)
                }
                builder.show()
            }
        }

        binding.editComuneDom.setOnClickListener {
            val selectedProvinciaDom = selectedProvinciaDom
            if (selectedProvinciaDom != null) {
                // Set before the request so the reply on comuniLive is routed to the domicile
                // field.
                lastComuneRequest = REQUEST_DOMICILIO
                vModel.getComuni(selectedProvinciaDom)
            }
        }

        binding.nextButton.setOnClickListener {
            val prRes = selectedProvinciaRes
            val prDom = selectedProvinciaDom
            // Passes when at least one of the two provinces is in validProvince. For example,
            // residence "Latina" with domicile "Milano" passes; if both are outside the list,
            // must_be_res_dom_region is shown.
            if ((prRes != null && validProvince.any { prRes.equals(it, true) })
                || (prDom != null && validProvince.any { prDom.equals(it, true) })
            ) {
                val cmDom = selectedComuneDom
                val cmRes = selectedComuneRes
                // Both comuni and both document images are required, while any user field missing
                // from usersMeResponse is sent as an empty string.
                if (cmDom.isNullOrEmpty() || cmRes.isNullOrEmpty() || fileFronte == null || fileRetro == null) {
                    AlertDialog.Builder(requireContext())
                        .setMessage(getString(R.string.check_your_user_data))
                        .show()
                    return@setOnClickListener
                }
                vModel.sendUserData(
                    usersMeResponse?.given_name ?: "",
                    usersMeResponse?.family_name ?: "",
                    usersMeResponse?.fiscal_number ?: "",
                    usersMeResponse?.email ?: "",
                    usersMeResponse?.dtnascita ?: "",
                    cmDom,
                    cmRes,
                    usersMeResponse?.phone_number ?: "",
                    fileFronte!!,
                    fileRetro!!
                )
                // The spinner stays until completaProfiloResult emits and removes it.
                binding.progress.show()
            } else {
                AlertDialog.Builder(requireContext())
                    .setMessage(getString(R.string.must_be_res_dom_region))
                    .show()
            }
        }

    }

    private fun setupPermissions() {
        // checkSelfPermission returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), so the sum
        // is 0 only when both are granted: one denial gives -1 and two give -2.
        val permission = ContextCompat.checkSelfPermission(
            requireContext(),
            android.Manifest.permission.CAMERA
        ) + ContextCompat.checkSelfPermission(
            requireContext(),
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (permission != PackageManager.PERMISSION_GRANTED) {
            makeRequest()
        }
    }

    private fun makeRequest() {
        requestPermissions(
            arrayOf(
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            PERMISSION_CAMERA_REQUEST
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        when (requestCode) {
            PERMISSION_CAMERA_REQUEST -> {
                // When both results come back, any denial shows a dialog whose OK asks again. With
                // any other count, an empty result or a first-entry denial shows the last-chance
                // message, which also asks again on OK.
                if (grantResults.size == 2) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                        AlertDialog.Builder(requireContext())
                            .setMessage(getString(R.string.grant_permission_signup))
                            .setPositiveButton(getString(R.string.dialog_ok)) { dialog, which ->
                                makeRequest()
                            }
                            .show()
                    }
                } else if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder(requireContext())
                        .setMessage(getString(R.string.grant_permission_signup_last))
                        .setPositiveButton(getString(R.string.dialog_ok)) { dialog, which ->
                            makeRequest()
                        }
                        .show()
                }
            }
        }
    }

    /**
     * Builds a chooser whose main option is a gallery pick, with the camera added as an extra
     * option when a camera app exists. The camera gets a FileProvider URI for a fresh file from
     * createImageFile, so the full image is written there and currentPhotoPath points to it.
     * requestCode travels through to onActivityResult to tell front from back.
     */
    private fun dispatchTakePictureIntent(requestCode: Int) {
        val actionPick = Intent(Intent.ACTION_PICK)
        actionPick.type = "image/*"
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(requireContext().packageManager) != null) {
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File
                Log.e("errore", "errore")
            }
            val photoURI = FileProvider.getUriForFile(
                requireContext(),
                "com.calteto.lyc.provider",
                photoFile!!
            )
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        }
        val pickTitle = "Seleziona immagine da:"
        val chooserIntent = Intent(Intent.ACTION_CHOOSER)
        chooserIntent.putExtra(Intent.EXTRA_INTENT, actionPick)
        chooserIntent.putExtra(
            Intent.EXTRA_TITLE,
            pickTitle
        )
        chooserIntent.putExtra(
            Intent.EXTRA_INITIAL_INTENTS,
            arrayOf(takePictureIntent)
        )
        startActivityForResult(chooserIntent, requestCode)
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // App-specific external pictures directory. createTempFile adds a unique part between
        // prefix and suffix, so two captures in the same second still get distinct files.
        val storageDir: File? = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            "JPEG_${timeStamp}_", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        ).apply {
            // Remember the path so the captured photo can be read back later
            currentPhotoPath = absolutePath
            Log.d("CurrentPhotoPath:", "${currentPhotoPath}")
        }
    }

    /**
     * Branch order matters. A result carrying an Intent is handled first, as a gallery pick or a
     * camera thumbnail. Only a successful result without data is read from currentPhotoPath, where
     * a camera given EXTRA_OUTPUT writes the full image. Cancelled or failed results change
     * nothing, and the check mark appears once a file is set.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_IMAGE_CAPTURE_FRONT && resultCode == Activity.RESULT_OK && data != null) {
            fileFronte = convertDatatoPath(data)
            if (fileFronte != null) binding.checkFronte.visibility = View.VISIBLE
        } else if (requestCode == REQUEST_IMAGE_CAPTURE_BACK && resultCode == Activity.RESULT_OK && data != null) {
            fileRetro = convertDatatoPath(data)
            if (fileRetro != null) binding.checkRetro.visibility = View.VISIBLE
        } else if (requestCode == REQUEST_IMAGE_CAPTURE_FRONT && resultCode == Activity.RESULT_OK) {
            galleryAddPic()
            fileFronte = convertBitmapToFile(currentPhotoPath)
            if (fileFronte != null) binding.checkFronte.visibility = View.VISIBLE
        } else if (requestCode == REQUEST_IMAGE_CAPTURE_BACK && resultCode == Activity.RESULT_OK) {
            galleryAddPic()
            fileRetro = convertBitmapToFile(currentPhotoPath)
            if (fileRetro != null) binding.checkRetro.visibility = View.VISIBLE
        }

    }

    /**
     * Asks the media scanner to index the captured file so it appears in the gallery; no scan
     * callback is used.
     */
    private fun galleryAddPic() {
        val f = File(currentPhotoPath)
        MediaScannerConnection.scanFile(context, arrayOf(f.toString()), null, null)
    }

    // Re-encodes the photo with decreasing JPEG quality until it fits in 3 MB
    private fun convertBitmapToFile(photoPath: String): File {
        val filesDir = requireContext().cacheDir
        var imageFile = File(filesDir, "filename" + System.currentTimeMillis())
        var quality = 100
        // Each pass decodes the original again, encodes it at the current quality and writes a new
        // cache file named by the current time; earlier attempts are left in the cache.
        do {
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            val myBitmap = BitmapFactory.decodeFile(photoPath, options)
            val bos = ByteArrayOutputStream()
            myBitmap.compress(
                Bitmap.CompressFormat.JPEG,
                quality,
                bos
            )

            val bitmapdata = bos.toByteArray()

            val localImageFile = File(filesDir, "filename" + System.currentTimeMillis())
            imageFile = localImageFile
            localImageFile.createNewFile()
            val fos = FileOutputStream(localImageFile)
            fos.write(bitmapdata)
            fos.flush()
            fos.close()
            // Integer division truncates to whole megabytes, so anything under 4 MB passes:
            // 3,900,000 bytes is 3808 KB, which becomes 3 MB and is accepted.
            if (localImageFile.length() / 1024 / 1024 <= 3)
                return localImageFile
            // Quality drops by 10 per pass: 100, 90, 80 and so on.
            quality -= 10
        } while (quality != 5)
        return imageFile
    }

    /**
     * An extras "data" bitmap is the camera thumbnail and is re-encoded to a cache file. Otherwise
     * the content URI is resolved to a file-system path, or null when the provider gives none.
     */
    fun convertDatatoPath(data: Intent): File? {
        val extras = data.extras
        val imageBitmap = extras?.get("data")
        if (imageBitmap != null)
            // The cast holds for camera results, where the "data" extra is a Bitmap thumbnail.
            return convertBitmapToFile(imageBitmap as Bitmap)
        val contentURI = data.data
        // A gallery pick carries its content URI in data.
        val path = getRealPath(contentURI!!)
        return path?.let { File(it) }
    }

    /**
     * Writes the bitmap once, at JPEG quality 50, to a new cache file named by the current time,
     * with no size check.
     */
    private fun convertBitmapToFile(bitmap: Bitmap): File {
        val filesDir = requireContext().cacheDir
        val imageFile = File(filesDir, "filename" + System.currentTimeMillis())

        imageFile.createNewFile()

        val bos = ByteArrayOutputStream()
        bitmap.compress(
            Bitmap.CompressFormat.JPEG,
            50,
            bos
        )
        val bitmapdata = bos.toByteArray()
        val fos = FileOutputStream(imageFile)
        fos.write(bitmapdata)
        fos.flush()
        fos.close()
        return imageFile
    }

    /**
     * This reads the MediaStore DATA column of the first row. It is null when the provider lacks
     * that column or returns a null path.
     */
    fun getRealPath(contentUri: Uri): String? {
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        val cursor =
            CursorLoader(requireContext(), contentUri, proj, null, null, null).loadInBackground()
        val column_index = cursor!!.getColumnIndex(MediaStore.Images.Media.DATA)
        // Only the first row is read.
        cursor.moveToFirst()
        val path = if (column_index >= 0) cursor.getString(column_index) else null
        cursor.close()
        return path
    }
}
