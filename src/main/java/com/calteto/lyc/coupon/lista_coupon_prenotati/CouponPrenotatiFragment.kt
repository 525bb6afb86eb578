/*
 * Shows the user's booked coupons. onCreate asks the view model to load them. onViewCreated then
 * creates an empty list, hands it to the adapter through composeUi and observes the results and
 * errors. The convenzioni observer hides the progress bar, adds new items and shows or hides the
 * empty message. The errorLive observer reuses the same text view for the connection error, so
 * whichever observer ran last decides its text and visibility.
 */
package com.calteto.lyc.coupon.lista_coupon_prenotati

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calteto.lyc.MenuOptionsFragment
import com.calteto.lyc.R
import com.calteto.lyc.databinding.ConvezioniFragmentBinding
import com.calteto.lyc.model.ConvenzioneHome
import com.calteto.lyc.model.LocationModel
import com.calteto.lyc.remove
import com.calteto.lyc.show
import org.koin.android.viewmodel.ext.android.viewModel

class CouponPrenotatiFragment : MenuOptionsFragment() {


    val vModel: CouponPrenotatiViewModel by viewModel()

    var locationModel: LocationModel? = null
    var online = false
    private var _binding: ConvezioniFragmentBinding? = null
    /**
     * This throws if used before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    var categoria = -1
    lateinit var adapter: CouponPrenotatiAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The load starts once per fragment instance, not each time the view is recreated.
        caricaConvenzioni()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ConvezioniFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh list is made for each view, so a recreated view starts empty until the observer
        // delivers data.
        val list   = arrayListOf<ConvenzioneHome>()
        vModel.convenzioni.observe(viewLifecycleOwner){

            binding.progress.remove()

            // Items are appended only when the emission differs from the list and is not already
            // contained in it. For example, an empty list receiving [a, b] becomes [a, b]; the
            // same emission arriving again is skipped.
            if (it != list && !list.containsAll(it)) {
                list.addAll(it)
                adapter.notifyDataSetChanged()
            }
            if(list.isEmpty()){
                binding.empty.apply {
                    this.text=requireContext().getText(R.string.no_convenzioni)
                    show()
                }

            }
            else{
                binding.empty.remove()
            }
        }

        // Observers deliver only once the view lifecycle is started, after onViewCreated returns,
        // so the adapter exists before the first callback.
        composeUi(list)

        vModel.errorLive.observe(viewLifecycleOwner) {
            if(it){
                binding.empty.apply {
                    this.text=requireContext().getText(R.string.connection_error)
                    show()
                }

            }
            else{
                binding.empty.remove()
            }

        }

    }



    fun composeUi(list: ArrayList<ConvenzioneHome>) {

        // The adapter shares this list, so the observer's additions reach the rows after
        // notifyDataSetChanged.
        adapter = CouponPrenotatiAdapter(list, requireContext()) {

        }
        binding.convenzioniList.adapter = adapter
    }

    fun caricaConvenzioni() {
             vModel.getCouponPrenotati()
    }


}
