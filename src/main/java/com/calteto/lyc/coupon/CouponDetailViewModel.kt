/*
 * Cancels a purchased ticket through CouponRepo and reports the outcome as a Boolean on
 * annullaBigliettoLive. The public method loads the stored AppAuth state and obtains a fresh
 * access token, then hands it to the private overload, which runs the network call on the IO
 * dispatcher.
 */
package com.calteto.lyc.coupon

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calteto.lyc.coupon.api.CouponRepo
import com.calteto.lyc.network.ResultWrapper
import com.calteto.lyc.utils.SharedPreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationService

class CouponDetailViewModel(val app: Application, val couponRepo: CouponRepo): AndroidViewModel(app) {

    val annullaBigliettoLive = MutableLiveData<Boolean>()

    fun annullaBiglietto(quantita: Int, idBiglietto: Int, idAcquisto: Int) {
        val authState = SharedPreferenceUtils.getAuthState(app)
        // With no stored auth state, or no access token returned, nothing is posted, so observers
        // receive no value for this request.
        if (authState != null) {
            authState.performActionWithFreshTokens(
                AuthorizationService(app)
            ) { accessToken, _, _ ->
                if (accessToken != null) {
                    annullaBiglietto(quantita, idBiglietto, idAcquisto, accessToken)
                    // Saved after the token request because performActionWithFreshTokens may have
                    // refreshed the tokens held in authState.
                    SharedPreferenceUtils.persistAuthState(authState, app)
                }
            }
        }
    }

    private fun annullaBiglietto(quantita: Int, idBiglietto: Int, idAcquisto: Int, accessToken: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The repo takes idAcquisto before idBiglietto, the reverse of this method's parameter
            // order.
            when (val response = couponRepo.annullaBiglietto(accessToken, quantita, idAcquisto, idBiglietto)) {
                is ResultWrapper.Success -> {
                    // postValue is needed because this runs on an IO thread; any non-Success
                    // result posts false.
                    annullaBigliettoLive.postValue(response.data.isSuccessful)
                }
                else -> annullaBigliettoLive.postValue(false)
            }
        }
    }
}
