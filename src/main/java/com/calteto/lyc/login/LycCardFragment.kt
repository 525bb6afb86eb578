/*
 * Shows a card's holder, number, expiry and birth date, and renders the card number as a Code 93
 * barcode or a QR code. The card comes from the navigation arguments or, when none was passed,
 * from the shared HomeViewModel, whose cardData is observed once the view exists. An empty card
 * list or a card without number or expiry shows the error layout instead. A tutorial banner stays
 * visible until the user taps the got-it button, which stores a flag in SharedPreferences.
 * composeUI fills the views and wires the radio group so each switch redraws the code image.
 */
package com.calteto.lyc.login

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs

import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.Code93Writer
import com.google.zxing.qrcode.QRCodeWriter
import com.calteto.lyc.MenuOptionsFragment
import com.calteto.lyc.PREF
import com.calteto.lyc.R
import com.calteto.lyc.convertDataFormat
import com.calteto.lyc.databinding.LycCardBinding
import com.calteto.lyc.home.HomeViewModel
import com.calteto.lyc.model.response.Lyc

import org.koin.android.viewmodel.ext.android.sharedViewModel

class LycCardFragment : MenuOptionsFragment() {

    val vModel: HomeViewModel by sharedViewModel()
    val args: LycCardFragmentArgs by navArgs()

    private var _binding: LycCardBinding? = null

    /**
     * Throws if read before onCreateView sets _binding.
     */
    private val binding get() = _binding!!
    private val SETTING_REQUEST_CODE = 4
    /**
     * Window brightness saved by increaseBrightness just before it overrides it.
     */
    var currentBrightness: Float? = null
    var isTutorialRemoved: Boolean = false
    lateinit var sharedPref: SharedPreferences
    /**
     * Type codes for displayBitmap and createBarcodeBitmap; any other value is drawn as Code 93
     * with barcode dimensions.
     */
    private val QRCODE = 1
    private var BARCODE = 0

    var card: Lyc? = null
    /**
     * Without a card argument the card is requested from the view model, and the result arrives
     * later through the cardData observer registered in onCreateView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (args.card == null) {
            vModel.getCard()
        } else {
            card = args.card
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context = requireActivity()
        // Must be set here because onViewCreated reads sharedPref right after this method returns,
        // and the lateinit would throw otherwise.
        sharedPref = context.getSharedPreferences(PREF, Context.MODE_PRIVATE)
        _binding = LycCardBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // Tied to the view lifecycle, so updates stop when the view is destroyed; only the first
        // entry of the returned list is shown.
        vModel.cardData.observe(viewLifecycleOwner) {
            if (it.lyc.isNotEmpty()) {
                composeUI(it.lyc[0])
            } else {
                binding.lycErrorCardLayout.visibility = View.VISIBLE
            }
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stored value becomes true once the user dismisses the tutorial; the default false
        // means the banner is shown.
        isTutorialRemoved = sharedPref.getBoolean(getString(R.string.is_lycard_tutorial_enabled), false)
        if (!isTutorialRemoved) {
            showTutorial()
        }
        // An argument card can only be drawn here, because composeUI needs the binding created in
        // onCreateView.
        card?.let { composeUI(it) }

        onGotItButtonClick()

    }

    /**
     * Encodes the value into a ZXing bit matrix at the requested size, then paints set modules in
     * barcodeColor and the rest in backgroundColor. The bitmap takes the matrix's width and
     * height, which the writer may make larger than requested when the content needs more modules.
     */
    private fun createBarcodeBitmap(
        barcodeValue: String,
        @ColorInt barcodeColor: Int,
        @ColorInt backgroundColor: Int,
        widthPixels: Int,
        heightPixels: Int,
        typeCode: Int
    ): Bitmap {
        val bitMatrix = if (typeCode == BARCODE) {
            Code93Writer().encode(
                barcodeValue,
                BarcodeFormat.CODE_93,
                widthPixels,
                heightPixels
            )
        } else if (typeCode == QRCODE) {
            QRCodeWriter().encode(
                barcodeValue,
                BarcodeFormat.QR_CODE,
                widthPixels,
                heightPixels
            )
        } else {
            Code93Writer().encode(
                barcodeValue,
                BarcodeFormat.CODE_93,
                widthPixels,
                heightPixels
            )
        }

        // Row-major layout: with width 200 and height 80 the array holds 16000 pixels, and column
        // 5 of row 2 lands at index 2 * 200 + 5 = 405.
        val pixels = IntArray(bitMatrix.width * bitMatrix.height)
        for (offset in 0 until bitMatrix.height) {
            val offsetPixel = offset * bitMatrix.width
            for (x in 0 until bitMatrix.width) {
                pixels[offsetPixel + x] =
                    if (bitMatrix[x, offset]) barcodeColor else backgroundColor
            }
        }

        return Bitmap.createBitmap(
            bitMatrix.width,
            bitMatrix.height,
            Bitmap.Config.ARGB_8888
        ).apply {
            // Stride equals the matrix width because rows are packed with no padding between them.
            setPixels(pixels, 0, bitMatrix.width, 0, 0, bitMatrix.width, bitMatrix.height)
        }
    }

    /**
     * Picks the target size from dimension resources by type, falling back to the barcode size
     * just as createBarcodeBitmap falls back to Code 93, then draws black on white into imageCode.
     */
    private fun displayBitmap(value: String, type: Int) {
        // Size of the barcode
        var widthPixels = 0
        var heightPixels = 0
        if (type == BARCODE) {
            widthPixels = resources.getDimensionPixelSize(R.dimen.width_barcode)
            heightPixels = resources.getDimensionPixelSize(R.dimen.height_barcode)
        } else if (type == QRCODE) {
            widthPixels = resources.getDimensionPixelSize(R.dimen.width_qrcode)
            heightPixels = resources.getDimensionPixelSize(R.dimen.height_qrcode)
        } else {
            widthPixels = resources.getDimensionPixelSize(R.dimen.width_barcode)
            heightPixels = resources.getDimensionPixelSize(R.dimen.height_barcode)
        }

        var bitmap = createBarcodeBitmap(
            barcodeValue = value,
            barcodeColor = ContextCompat.getColor(requireContext(), android.R.color.black),
            backgroundColor = ContextCompat.getColor(requireContext(), android.R.color.white),
            widthPixels = widthPixels,
            heightPixels = heightPixels,
            typeCode = type
        )
        binding.imageCode.setImageBitmap(bitmap)
    }

    /**
     * A brightness of 0 is treated as no change, so the dialog window keeps its current setting.
     */
    private fun adjustBrightness(brightness: Float, v: AlertDialog) {
        if (brightness != 0f) {
            increaseBrightness(brightness, v)
        }
    }

    /**
     * Saves the old screenBrightness (-1 means the system default) before overriding it; the
     * attributes must be assigned back to the window for the new value to take effect.
     */
    private fun increaseBrightness(light: Float, v: AlertDialog) {
        val window: Window = v.window!!
        val layoutParams = window.attributes
        currentBrightness = layoutParams.screenBrightness
        window.attributes?.screenBrightness = light
        window.attributes = layoutParams
    }

    /**
     * Persists the dismissal with apply(), which writes in the background, so the banner is not
     * shown again on later visits.
     */
    private fun onGotItButtonClick() {
        binding.lycGotItBtn.setOnClickListener {
            val editor = sharedPref.edit()
            editor.putBoolean(getString(R.string.is_lycard_tutorial_enabled), true)
            editor.apply()
            isTutorialRemoved = true
            if (binding.linearInfoText.visibility == View.VISIBLE) {
                binding.linearInfoText.visibility = View.GONE
            }
        }
    }

    private fun showTutorial() {
        if (binding.linearInfoText.visibility != View.VISIBLE) {
            binding.linearInfoText.visibility = View.VISIBLE
        }
    }

    /**
     * Both the card number and the expiry must be non-empty, or the error layout is shown. For a
     * valid card the number is the encoded value, the name fields are joined by a space, and both
     * dates are passed to convertDataFormat with the dd-MM-yyyy pattern.
     */
    fun composeUI(card: Lyc) {
        val n_card = card?.n_card
        val d_scadenza = card?.d_scadenza
        if (!n_card.isNullOrEmpty() && !d_scadenza.isNullOrEmpty()) {
            binding.lycErrorCardLayout.visibility = View.GONE
            val codeValue = card.n_card
            binding.cardFront.cardOwner.text = "${card?.nome} ${card?.cogn}"
            binding.cardFront.cardNumber.text = card.n_card
            binding.cardFront.cardActiveTo.text = convertDataFormat(card?.d_scadenza, "dd-MM-yyyy")
            binding.cardFront.cardUserBirthday.text =
                convertDataFormat(card?.d_nascita, "dd-MM-yyyy")

            // Every compose starts with the barcode, whatever the radio group currently shows as
            // checked.
            displayBitmap(codeValue, BARCODE)

            // Each call replaces the previous listener, so it always encodes the latest card;
            // checked ids other than the two buttons are ignored.
            binding.radioGroup.setOnCheckedChangeListener{ group, checkedId ->
                when(checkedId) {
                    R.id.barcode_button -> {
                        displayBitmap(codeValue, BARCODE)
                    }
                    R.id.qrcode_button -> {
                        displayBitmap(codeValue, QRCODE)
                    }
                }
            }
        } else {
            binding.lycErrorCardLayout.visibility = View.VISIBLE
        }
    }
}
