/*
 * Loads one agreement's detail for a screen and downloads its attached files into the app cache,
 * reporting results to observers through LiveData. Both public entry points first get an access
 * token from the stored AppAuth state, falling back to authTokenRepo when that state is absent or
 * yields no token. They then launch an IO coroutine against the repository. Detail responses are
 * flattened into a Convenzione, with materials and referral links filtered by the two converters.
 * Failures other than network errors re-enter requestDettaglioConvenzione, bounded by
 * requestCount, which every call shares.
 */
package com.calteto.lyc.convenzioni

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calteto.lyc.R
import com.calteto.lyc.convenzioni.api.ConvenzioneRepo
import com.calteto.lyc.model.Contatti
import com.calteto.lyc.model.Convenzione
import com.calteto.lyc.model.Link
import com.calteto.lyc.model.MaterialeInfo
import com.calteto.lyc.model.UIResponse
import com.calteto.lyc.model.response.MaterialiInformativi
import com.calteto.lyc.model.response.ReferralLink
import com.calteto.lyc.network.ResultWrapper
import com.calteto.lyc.oauth2.AuthTokenRepo
import com.calteto.lyc.utils.SharedPreferenceUtils
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService

class DettaglioConvenzioneviewModel(val app: Application, val repo: ConvenzioneRepo, val authTokenRepo: AuthTokenRepo, val id: Int) : AndroidViewModel(app) {
    val convenzioneLive = MutableLiveData<Convenzione>()
    var errorLive = MutableLiveData<Boolean>()
    var downloadedLive = MutableLiveData<UIResponse>()
    var isLoading = MutableLiveData<Boolean>()
    /**
     * Counts non-network failures for the whole life of the view model and is not reset on
     * success. Trace: the first failure makes it 1 and retries, the second makes it 2 and retries,
     * and the third makes it 3 and posts the error.
     */
    var requestCount = 0
    /**
     * Read once when the view model is built. When it is null, both request methods skip AppAuth
     * and go straight to authTokenRepo.
     */
    val authState: AuthState? = SharedPreferenceUtils.getAuthState(app)


    fun requestDettaglioConvenzione(){
        isLoading.postValue(true)
        // performActionWithFreshTokens returns Unit, so the elvis branch below runs only when
        // authState itself is null, not when token refresh fails.
        authState?.performActionWithFreshTokens(AuthorizationService(app)
        ) { accessToken: String?, _, exception: AuthorizationException? ->
            if (accessToken != null) {
                getDettaglioConvenzioni(id,accessToken)
                // Persists the state after use so that tokens refreshed inside the callback are
                // kept for later reads.
                SharedPreferenceUtils.persistAuthState(authState,app)
            }else{
                // The refresh exception is ignored here; any callback without a token falls back
                // to the repository's current token.
                val token=authTokenRepo.getCurrentToken(app,viewModelScope)
                getDettaglioConvenzioni(id,token)
            }
        } ?: run {
            val token=authTokenRepo.getCurrentToken(app,viewModelScope)
            getDettaglioConvenzioni(id,token)
        }
    }

    fun getDettaglioConvenzioni(id: Int,accessToken: String){
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = repo.getDettaglioConvenzione(id, accessToken)) {
                is ResultWrapper.Success -> {
                    // Only the first esercenti_convenzioni entry is used.
                    val convenzione = result.data.esercenti_convenzioni[0]
                    val noAv=app.getString(R.string.not_available)
                    val conv=convenzione.convenzione
                    val materiali=convenzione.materiali
                    val link=convenzione.referral
                    val eserc=convenzione.ind_eserc
                    // A province of "MI" becomes "(MI)", and a null or blank one becomes an empty
                    // string.
                    val prov=if(eserc.prov.isNullOrBlank()) "" else "(${eserc.prov})"
                    val logoUrl=conv.immagine ?:""
                    val descrizione= conv.desc_conv
                    val categoria=conv.cat_conv
                    val validita=conv.d_scad ?: ""
                    val budget="${ conv.tipo_budget} ${ conv.budget}"
                    // For example, "Via Roma 1", "Milano" and "(MI)" give "Via Roma 1 - Milano
                    // (MI)". With no province, the text ends in a space.
                    val indirizzo="${eserc.dom} - ${eserc.comune} $prov"
                    // Inside run, the bare names resolve to the contact's fields and this.link
                    // selects the contact's link rather than the local link list. The mail is
                    // passed in both the first and third positions, and each missing value becomes
                    // the not_available string.
                    val contatto = convenzione.contatto.run {
                        Contatti(
                            mail ?: noAv,
                            cel ?: noAv,
                            mail ?: noAv,
                            this.link ?: noAv
                        )
                    }
                    // Coordinates that are null stay null and reach Convenzione unchanged.
                    val lat=convenzione.lat?.toDouble()
                    val lng=convenzione.long?.toDouble()
                    val listMateriali=convertMaterialiToDataFormat(materiali)
                    val listLink=convertLinksToDataFormat(link)
                    val couponNumber=conv.num_coupons
                    val availablePrenotazioni=conv.prenotabile
                    // The arguments are positional. The literals 0, "", 5, "" and 0 are fixed
                    // values, not taken from the response, and id is this view model's id, not one
                    // read from the result.
                    val dettaglioConvenzione=Convenzione(
                        logoUrl,
                        conv.nome_conv,
                        descrizione,
                        indirizzo,
                        0,
                        budget,
                        "",
                        categoria,
                        5,
                        "",
                        validita,
                        listLink,
                        listMateriali,
                        contatto,
                        lat,
                        lng,
                        0,
                        id,
                        couponNumber,
                        availablePrenotazioni
                    )
                    // postValue is used because this runs on the IO dispatcher rather than the
                    // main thread.
                    convenzioneLive.postValue(dettaglioConvenzione)
                }
                else -> {
                    // Network errors are reported at once, with no retry.
                    if (result is ResultWrapper.NetworkError) {
                        errorLive.postValue(true)
                        isLoading.postValue(false)
                    }else {
                        // retry up to three times before reporting an error
                        requestCount++
                        if (requestCount < 3) {
                            isLoading.postValue(false)
                            // The retry repeats the whole token step and launches a new coroutine;
                            // isLoading returns to true when requestDettaglioConvenzione starts
                            // again.
                            requestDettaglioConvenzione()
                        } else {
                            errorLive.postValue(true)
                            isLoading.postValue(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps only entries whose six fields are all non-null, so a null list, an empty list or null
     * entries add nothing. Because of that check, the elvis fallbacks below never apply. A coupon
     * of 1 becomes true, and any other number becomes false.
     */
    fun convertMaterialiToDataFormat(materiali: List<MaterialiInformativi?>?): List<MaterialeInfo>{
        val noAv=app.getString(R.string.not_available)
        val listM= mutableListOf<MaterialeInfo>()
        materiali?.let {
            if(it.isNotEmpty()){
                it.forEach { m->
                    if(m?.titolo_materiali != null
                        && m?.nomefile_materiali != null
                        && m?.descbreve_materiali != null
                        && m?.file_materiali != null
                        && m?.tipo_materiali != null
                        && m?.coupon != null
                        ) {
                        listM.add(
                            MaterialeInfo(
                                m?.titolo_materiali ?: noAv,
                                m?.nomefile_materiali ?: noAv,
                                m?.descbreve_materiali ?: noAv,
                                m?.file_materiali ?: "",
                                m?.tipo_materiali ?: 0,
                                m?.coupon == 1
                            )
                        )
                    }
                }
            }
        }
        return listM
    }
    /**
     * Same filtering as convertMaterialiToDataFormat, except that nomefile_materiali is not
     * required. When it is null, the Link gets the not_available string in that position.
     */
    fun convertLinksToDataFormat(links: List<ReferralLink?>?): List<Link>{
        val noAv=app.getString(R.string.not_available)
        val listL= mutableListOf<Link>()
        links?.let {
            if(it.isNotEmpty()){
                it.forEach { m->
                    if(m?.titolo_materiali != null
                        && m?.descbreve_materiali != null
                        && m?.link_materiali != null
                        && m?.tipo_materiali  != null
                        && m?.coupon != null
                        ) {
                        listL.add(
                            Link(
                                m?.titolo_materiali ?: noAv,
                                m?.nomefile_materiali ?: noAv,
                                m?.descbreve_materiali ?: noAv,
                                m?.link_materiali ?: "",
                                m?.tipo_materiali ?: 0,
                                m?.coupon == 1
                            )
                        )
                    }
                }
            }
        }
        return listL
    }

    /**
     * link must be non-null: the !! inside each branch throws otherwise. name may be null.
     */
    fun fetchFileFromLink(link: String?,name: String?){
        authState?.performActionWithFreshTokens(AuthorizationService(app)
        ) { accessToken: String?, _, exception: AuthorizationException? ->
            if (accessToken != null) {
                getFile(accessToken, link!!, name)
                SharedPreferenceUtils.persistAuthState(authState,app)
            }else{
                val token=authTokenRepo.getCurrentToken(app,viewModelScope)
                getFile(token,link!!, name)
            }
        } ?: run {
            val token=authTokenRepo.getCurrentToken(app,viewModelScope)
            getFile(token,link!!, name)
        }

    }


    /**
     * Posts to downloadedLive on every failure path. A Success whose response is null or whose
     * code is not 200 posts nothing.
     */
    private fun getFile(accessToken: String, link: String,name: String?){
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = repo.getFile(accessToken, link )) {
                is ResultWrapper.Success -> {
                    val response = result.data
                    if (response != null && response.code() == 200) {
                        var fileName: String? = null
                        var input: InputStream? = null
                        try {
                            input = response.body()?.byteStream()
                            // files are grouped in cache sub-folders by type
                            val extension = when {
                                // The checks look for the extension anywhere in the link, ignoring
                                // case, in this order. For example, "file.PDF?x=.png" maps to
                                // "pdf".
                                link.contains(".pdf", true)                                    -> "pdf"
                                link.contains(".jpeg", true) || link.contains(".png", true) ||
                                        link.contains(".jpg", true) -> "images"
                                else -> "doc"
                            }
                            // fileName carries the cache sub-folder name, not the file name, into
                            // the third UIResponse field.
                            fileName=extension
                            val location = File(app.cacheDir, extension)
                            if (!location.exists()) {location.mkdirs()}
                            // The string template turns a null name into a file literally named
                            // "null".
                            val target = File(location, "$name")
                            // Rejects any name whose canonical path falls outside the sub-folder,
                            // such as "../x". The thrown exception is caught below and reported as
                            // a failed download.
                            if (!target.canonicalPath.startsWith(location.canonicalPath + File.separator)) {
                                throw SecurityException("Invalid file name: $name")
                            }
                            FileOutputStream(target).use { output ->
                                val buffer = ByteArray(4 * 1024)
                                while (true) {
                                    val byteCount = input!!.read(buffer)
                                    if (byteCount == -1) break
                                    output.write(buffer, 0, byteCount)
                                }
                                output.flush()
                            }
                            downloadedLive.postValue(UIResponse(true,name,fileName))
                        } catch (e: Exception) {
                            Log.e("saveFile", e.toString())
                            downloadedLive.postValue(UIResponse(false,name, null))
                        } finally {
                            // Runs on both the success and failure paths. The output stream is
                            // already closed by use.
                            input?.close()
                        }
                    }

                }
                else -> if(result is ResultWrapper.NetworkError){
                    // Network and generic errors post the same failure response. Any other
                    // ResultWrapper case posts nothing.
                    downloadedLive.postValue(UIResponse(false,name, null))
                } else if(result is ResultWrapper.GenericError){
                    downloadedLive.postValue(UIResponse(false,name, null))
                }
            }
        }
    }
}
