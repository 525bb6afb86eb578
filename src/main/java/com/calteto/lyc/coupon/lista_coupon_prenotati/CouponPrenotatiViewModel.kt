/*
 * Loads the user's booked coupons and exposes them to the UI as LiveData. A public call first
 * obtains an access token: it uses the stored AppAuth state when one exists and falls back to the
 * token repository otherwise. It then runs the repository request on the IO dispatcher. Results
 * are posted to convenzioni, and errorLive signals whether network failures exhausted the retries.
 */
package com.calteto.lyc.coupon.lista_coupon_prenotati

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calteto.lyc.convenzioni.api.ConvenzioneRepo
import com.calteto.lyc.model.ConvenzioneHome
import com.calteto.lyc.model.response.AllCouponPrenotatiResponse
import com.calteto.lyc.network.ResultWrapper
import com.calteto.lyc.oauth2.AuthTokenRepo
import com.calteto.lyc.utils.SharedPreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService

class CouponPrenotatiViewModel(val app: Application,val convenzioniRepo: ConvenzioneRepo, val authTokenRepo: AuthTokenRepo) : AndroidViewModel(app) {

    /**
     * Read once when the view model is built; when it is null, every load takes its token from the
     * token repository.
     */
    val authState : AuthState? = SharedPreferenceUtils.getAuthState(app)

    fun getCouponPrenotati() {
        // Reset on each public load so that retries from an earlier load do not shorten this one.
        requestCount = 0
        if (authState != null) {
            // A non-null access token starts the request, and the refreshed state is then saved;
            // without a token, the repository token is used instead.
            authState.performActionWithFreshTokens(AuthorizationService(app)) { accessToken, idToken, ex ->
                if (accessToken != null) {
                    getCouponPrenotati(accessToken)
                    SharedPreferenceUtils.persistAuthState(authState, app)
                } else {
                    getCouponPrenotati(authTokenRepo.getCurrentToken(app, viewModelScope))
                }
            }
        } else {
            getCouponPrenotati(authTokenRepo.getCurrentToken(app, viewModelScope))
        }
    }

    val errorLive = MutableLiveData<Boolean>()
    /**
     * Counts one load's NetworkError results; the first two relaunch the request with the same
     * token, and the third gives up.
     */
    var requestCount=0

    /**
     * Posts an empty list for a non-200 success, for a generic error and after the final network
     * failure. errorLive becomes false on any success and true only after the final network
     * failure.
     */
    private fun getCouponPrenotati(token: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = convenzioniRepo.getCouponPrenotati(token)
            if (response is ResultWrapper.Success){
                errorLive.postValue(false)
                val data = response.data
                if (data.code() == 200)
                    convenzioni.postValue(convertDataToConvenzioniHome(data.body()!!))
                else
                    convenzioni.postValue(emptyList())
            }else if (response is ResultWrapper.GenericError){
                convenzioni.postValue(emptyList())
            }else if (response is ResultWrapper.NetworkError){
                // Retry on network errors, giving up after 3 attempts
                requestCount++
                if (requestCount<3) getCouponPrenotati(token)  else {
                    convenzioni.postValue(emptyList())
                    errorLive.postValue(true)
                }
            }
        }
    }

    var convenzioni = MutableLiveData<List<ConvenzioneHome>>()

    private fun convertDataToConvenzioniHome(data: AllCouponPrenotatiResponse): ArrayList<ConvenzioneHome> {
        val listResult = ArrayList<ConvenzioneHome>()
        // Each coupon becomes one home item, with the address joined as "dom - comune prov" and
        // the coupon code carried along.
        data.coupons.forEach { listResult.add(ConvenzioneHome(it.convenzione.convenzione.nome_conv,it.convenzione.convenzione.immagine, "",
                it.convenzione.convenzione.desc_conv, it.convenzione.ind_eserc.dom + " - " + it.convenzione.ind_eserc.comune + " " + it.convenzione.ind_eserc.prov, 1,it.coupon.code,null,null,it.convenzione.convenzione.id_ades)) }
        return listResult
    }
}
