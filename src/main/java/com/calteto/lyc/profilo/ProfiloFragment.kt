/*
 * Shows the user's profile in a data-bound layout and sends edits back through ProfiloViewModel.
 * onCreate asks for the profile and the provinces. The observers then fill the layout and the
 * selected-value fields, which the modify button reads. Residence and domicile each have a
 * provincia picker. Their comune pickers share one comuniLive stream, and lastComuneRequest
 * decides which field the chosen comune goes to. A comune can only be requested once a provincia
 * is known, and edits are only sent once the profile has loaded.
 */
package com.calteto.lyc.profilo

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.calteto.lyc.BR
import com.calteto.lyc.MenuOptionsFragment
import com.calteto.lyc.R
import com.calteto.lyc.convertDataBackEndFormat
import com.calteto.lyc.databinding.ProfiloFragmentBinding
import com.calteto.lyc.model.response.AdditionalClaim
import com.calteto.lyc.model.response.UsersMeResponse
import org.koin.android.viewmodel.ext.android.getViewModel

class ProfiloFragment : MenuOptionsFragment() {

    /**
     * Stored in lastComuneRequest so the shared comuniLive result is written to the residence
     * fields rather than the domicile ones.
     */
    val REQUEST_RESIDENZA = 6
    val REQUEST_DOMICILIO = 5

    lateinit var familyName: String
    lateinit var givenName: String
    val vModel : ProfiloViewModel by lazy {
        getViewModel<ProfiloViewModel>()
    }

    lateinit var binding: ProfiloFragmentBinding
    var selectedProvinciaRes: String? = null
    var selectedProvinciaDom: String? = null
    var selectedComuneDom: String? = null
    var selectedComuneRes: String? = null

    lateinit var dtNascita: String

   var province:ArrayList<String> = arrayListOf<String>()
    /**
     * Stays 0 until a comune picker is tapped, so a comuni list arriving before then opens a
     * dialog whose choice is discarded.
     */
    var lastComuneRequest = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These requests go out before any view exists. LiveData hands its latest value to
        // observers registered later with viewLifecycleOwner, so early results are still shown.
        vModel.getProfilo()
        vModel.getProvince()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vModel.provinceLive.observe(viewLifecycleOwner, Observer {
            // Until the first emission the list is empty, and both provincia pickers ignore taps.
            province = ArrayList<String>(it)
        })
        vModel.comuniLive.observe(viewLifecycleOwner, Observer {
            // Every emission opens a new dialog. The list captured as it is indexed by which when
            // an item is chosen.
            var builder = AlertDialog.Builder(requireContext())
            builder.setItems(it.toTypedArray(),
                DialogInterface.OnClickListener { dialog, which ->
                    if (lastComuneRequest == REQUEST_RESIDENZA) {
                        selectedComuneRes = it[which]
                        binding.editComuneRes.setText(selectedComuneRes)
                    } else if (lastComuneRequest == REQUEST_DOMICILIO) {
                        selectedComuneDom = it[which]
                        binding.editComuneDom.setText(selectedComuneDom)
                    }
                })
            builder.show()
        })

        // Assigned after the observers are registered. This works because LiveData only dispatches
        // once the view lifecycle is started, which is after onCreateView returns.
        binding = DataBindingUtil.inflate(inflater, R.layout.profilo_fragment, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vModel.profiloLive.observe(viewLifecycleOwner, Observer {
            // Hides any error shown earlier, because a successful load follows.
            binding.lycErrorProfileLayout.visibility = View.GONE
            // data binding variable holding the loaded profile
            binding.setVariable(BR.profilo,it)
            // These fields are what the modify button sends. The provincia and comune values can
            // later be replaced by the pickers.
            familyName = it.familyName
            givenName = it.name
            selectedProvinciaRes = it.provinciaRes
            selectedProvinciaDom = it.provinciaDom
            selectedComuneDom = it.comuneDom
            selectedComuneRes = it.comuneRes
            dtNascita = it.dataNascita
        })

        binding.modificaButton.setOnClickListener {
            // Nothing to send until the profile has loaded and filled the fields read below,
            // both comuni included.
            if (!::dtNascita.isInitialized || selectedComuneDom == null || selectedComuneRes == null) return@setOnClickListener
            // Email, fiscal code and phone come from the edit fields, while the names and the
            // birth date come from the loaded profile. For example, "1980-05-01" becomes
            // "1980/05/01" before convertDataBackEndFormat is applied.
            val toModify = UsersMeResponse(
                emptyList<AdditionalClaim>(),
                binding.editEmail.text.toString(),
                familyName,
                binding.editCF.text.toString(),
                givenName,
                binding.editPhone.text.toString(),
                dtNascita.replace("-","/").convertDataBackEndFormat()
            )
            // The two comuni and the birth-date text from the field are passed separately from the
            // UsersMeResponse.
            vModel.modifyProfilo(
                toModify,
                selectedComuneDom!!, selectedComuneRes!!,
                binding.editDatanascita.text.toString()
            )

        }

        vModel.modifyProfiloLive.observe(viewLifecycleOwner, Observer {
            val builder = AlertDialog.Builder(requireContext())
            // true shows the success message and false shows the system error. Either way a single
            // OK button closes the dialog.
            builder.setMessage(
                getString(if(it) R.string.update_profile_success else R.string.system_error)
            ).setPositiveButton(
                getString(R.string.dialog_ok), object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                    }
                }
            ).show()


        })

        vModel.errorLive.observe(viewLifecycleOwner, Observer {
            // A null value leaves the layout unchanged, so an error stays visible until the next
            // profile load hides it.
            if(it!=null){
                binding.lycErrorProfileLayout.visibility = View.VISIBLE
                binding.lycErrorProfileTxt.text = it
            }
        })

        binding.editProvinciaRes.setOnClickListener {
            if (province.isNotEmpty()) {
                var builder = AlertDialog.Builder(requireContext())
                builder.setItems(province.toTypedArray(),
                    DialogInterface.OnClickListener { dialog, which ->
                selectedProvinciaRes = province.get(which)
                binding.editProvinciaRes.setText(selectedProvinciaRes)
                        // The comune, shown and kept, is cleared because it belongs to the
                        // previous provincia.
                        binding.editComuneRes.setText("")
                        selectedComuneRes = null
            })
                builder.show()
            }
        }

        binding.editComuneRes.setOnClickListener {
            // The provincia comes either from the loaded profile or from the picker. Without one
            // no comuni are requested, so tapping does nothing.
            if (selectedProvinciaRes != null) {
                lastComuneRequest = REQUEST_RESIDENZA
                vModel.getComuni(selectedProvinciaRes!!)
            }
        }

        binding.editProvinciaDom.setOnClickListener {
            if (province.isNotEmpty()) {
                var builder = AlertDialog.Builder(requireContext())
                builder.setItems(province.toTypedArray(),
                    DialogInterface.OnClickListener { dialog, which ->
                selectedProvinciaDom = province.get(which)
                    binding.editProvinciaDom.setText(selectedProvinciaDom)
                        binding.editComuneDom.setText("")
                        selectedComuneDom = null
            })
                builder.show()
            }
        }

        binding.editComuneDom.setOnClickListener {
            if (selectedProvinciaDom != null) {
                // Recording the target before the request lets the comuniLive dialog put the
                // choice into the domicile field.
                lastComuneRequest = REQUEST_DOMICILIO
                vModel.getComuni(selectedProvinciaDom!!)
            }
        }

    }

}
