/*
 * Shows one coupon, received through navigation arguments, with its ticket code drawn as a Code
 * 128 barcode or a QR code. onCreateView binds the coupon to the layout. onViewCreated then draws
 * the barcode, lets the radio group redraw the code in the other format, styles the category and
 * hides controls according to state and time. It also hooks the renounce button to the view model.
 * The cancel result comes back through annullaBigliettoLive, observed for the view's lifetime,
 * which shows a dialog and leaves the screen on success.
 */
package com.calteto.lyc.coupon

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import coil.load
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.Code128Writer
import com.google.zxing.qrcode.QRCodeWriter
import com.calteto.lyc.BR
import com.calteto.lyc.IMAGE_BASE_URL
import com.calteto.lyc.MenuOptionsFragment
import com.calteto.lyc.R
import com.calteto.lyc.databinding.CouponDetailBinding
import com.calteto.lyc.hide
import com.calteto.lyc.model.Coupon
import com.calteto.lyc.remove
import com.calteto.lyc.show
import com.calteto.lyc.utils.Categoria
import org.koin.android.viewmodel.ext.android.viewModel

class CouponDetail : MenuOptionsFragment() {

    private var _binding: CouponDetailBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    val vModel by viewModel<CouponDetailViewModel>()
    lateinit var coupon: Coupon
    /**
     * Type codes passed to displayBitmap and createBarcodeBitmap. Both treat any other value as a
     * barcode.
     */
    private var BARCODE: Int=0
    private val QRCODE: Int=1

    val args: CouponDetailArgs by navArgs()
    /**
     * Holds the window brightness read just before increaseBrightness replaces it.
     */
    var currentBrightness : Float? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // coupon is set here first, since the binding below and onViewCreated both read this
        // lateinit property.
        coupon=args.coupon
        _binding = CouponDetailBinding.inflate(inflater, container, false)
        val view = binding.root

        binding.apply {
            // Inside apply a bare "coupon" is the binding's own (still null) coupon: the fragment's is meant.
            setVariable(BR.coupon, this@CouponDetail.coupon) //variabile di binding del coupon
            executePendingBindings()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.detCouponNestetScrollview.show()

        val ticketCode=coupon.ticketCode

        // The barcode is drawn straight away. The radio group only redraws when its checked button
        // changes.
        displayBitmap(ticketCode, BARCODE)
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.barcode_button -> displayBitmap(ticketCode, BARCODE)
                R.id.qrcode_button -> displayBitmap(ticketCode, QRCODE)
            }
        }

        binding.imageView.load (IMAGE_BASE_URL+args.coupon.imgUrl){
            error(R.drawable.ic_logo_new)
        }

        val categoria: Categoria =takeCategory(coupon.categoria)
        binding.logo.setImageResource(categoria.icon)
        binding.line.setBackgroundColor(ContextCompat.getColor(requireContext(), categoria.color))

        onCouponState(coupon.stato, coupon.isPassed)
        // Renouncing cancels the whole purchase (all its tickets); the result arrives below.
        binding.buttonRinuncia.setOnClickListener {
            vModel.annullaBiglietto(coupon.quantita, coupon.idBiglietto, coupon.idAcquisto)
        }

        onCouponHour(coupon.time)

        // it is true when cancelling succeeded: the dialog says so and the fragment navigates up.
        // On false, the system error message is shown and the screen stays open.
        vModel.annullaBigliettoLive.observe(viewLifecycleOwner ){
            AlertDialog.Builder(requireContext()).apply {
                setMessage(getString(if(it) R.string.ticket_canceled else R.string.system_error))
            }. show()

            if(it){findNavController().navigateUp()}
        }

    }

    /**
     * Only removes the time views. Nothing shows them again, since each new view starts from the
     * layout.
     */
    private fun onCouponHour(time: String) {
        //se l'ora di apertura del coupon non è specificata
        if(time.isEmpty() || time.isBlank()){
            binding.textView6.remove() //l'icona dell'orario non va mostrata
            binding.textView7.remove() //non c'è nulla da mostrare
        }
    }

    /**
     * BRUCIATO is checked first, so such a coupon loses both the button and the title, whatever
     * isPassed is. A passed coupon in any other state loses only the button.
     */
    private fun onCouponState(stato: String, isPassed: Boolean) {
        if(stato.equals("BRUCIATO", true)){
            binding.buttonRinuncia.remove() // il bottone di rinuncia non deve essere mostrato
            binding.title.hide() //titolo invisibile (rimane spazio vuoto)
        }else if(isPassed){
            binding.buttonRinuncia.remove()
        }
    }

    /**
     * A light of 0f leaves the dialog's window unchanged. Any other value is applied.
     */
    private fun adjustBrightness(light: Float, v : AlertDialog){
        if(light != 0f) {
            increaseBrightness(light, v)
        }
    }

    /**
     * The window's attributes are read, changed and assigned back, because assigning them is what
     * makes the window apply the new brightness. v.window!! throws if the dialog has no window.
     */
    private fun increaseBrightness(light: Float, v: AlertDialog){
        val windows = v.window!!
        val lp: WindowManager.LayoutParams = windows.attributes
        currentBrightness = lp.screenBrightness
        lp.screenBrightness = light
        windows.attributes = lp
    }

    private  fun createBarcodeBitmap(
        barcodeValue: String,
        @ColorInt barcodeColor: Int,
        @ColorInt backgroundColor: Int,
        widthPixels: Int,
        heightPixels: Int,
        typeCode: Int
    ): Bitmap {
        // An unknown typeCode falls back to Code 128.
        val bitMatrix = if(typeCode==BARCODE)
            Code128Writer().encode(
                barcodeValue,
                BarcodeFormat.CODE_128,
                widthPixels,
                heightPixels
            )
         else if( typeCode==QRCODE)
            QRCodeWriter().encode(
                barcodeValue,
                BarcodeFormat.QR_CODE,
                widthPixels,
                heightPixels
            )
             else
            Code128Writer().encode(
                barcodeValue,
                BarcodeFormat.CODE_128,
                widthPixels,
                heightPixels
            )

        // Pixels are stored row by row. In a matrix 200 wide, cell (3, 2) lands at index 2 * 200 +
        // 3 = 403. Set cells get barcodeColor and the rest get backgroundColor.
        val pixels = IntArray(bitMatrix.width * bitMatrix.height)
        for (y in 0 until bitMatrix.height) {
            val offset = y * bitMatrix.width
            for (x in 0 until bitMatrix.width) {
                pixels[offset + x] = if (bitMatrix.get(x, y)) {
                    barcodeColor
                } else {
                    backgroundColor
                }
            }
        }

        // The bitmap takes the matrix's size rather than the requested one. setPixels uses the
        // matrix width as the row stride, matching the array layout above.
        val bitmap =
            Bitmap.createBitmap(bitMatrix.width,bitMatrix.height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, bitMatrix.width, 0, 0, bitMatrix.width, bitMatrix.height)
        return bitmap
    }

    private  fun displayBitmap(value:String, type: Int){
        // Each format has its own dimension resources. An unknown type uses the barcode sizes, as
        // createBarcodeBitmap does.
        val widthPixel:Int = if(type==BARCODE) resources.getDimensionPixelSize(R.dimen.width_barcode)
                            else
                                if(type==QRCODE) resources.getDimensionPixelSize(R.dimen.width_qrcode)
                                else resources.getDimensionPixelSize(R.dimen.width_barcode)
        val heightPixel:Int= if(type==BARCODE) resources.getDimensionPixelSize(R.dimen.height_barcode)
                            else
                                if(type==QRCODE) resources.getDimensionPixelSize(R.dimen.height_qrcode)
                                else resources.getDimensionPixelSize(R.dimen.height_barcode)
        binding.imageCode.setImageBitmap(
            createBarcodeBitmap(
                barcodeValue = value,
                barcodeColor = ContextCompat.getColor(requireContext(), android.R.color.black),
                backgroundColor = ContextCompat.getColor(requireContext(), android.R.color.white),
                widthPixels = widthPixel,
                heightPixels = heightPixel,
                typeCode = type
            )
        )
    }
    /**
     * Same mapping as the list adapter: codes 1 to 9 pick a category, and anything else falls back
     * to Alberghi.
     */
    fun takeCategory(cat: Int): Categoria{
        return when(cat) {
        1 -> Categoria.Cultura()
        2 -> Categoria.Formazione()
        3 -> Categoria.Salute()
        4 -> Categoria.Sport()
        5 -> Categoria.Pub()
        6 -> Categoria.Alberghi()
        7 -> Categoria.Servizi()
        8 -> Categoria.Shopping()
        9 -> Categoria.Viaggi()
        else ->  Categoria.Alberghi()
    }
    }

}
