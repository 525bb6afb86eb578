/*
 * Loads the signed-in user's ticket history and exposes it as a list of coupons through LiveData.
 * getStoricoBiglietti gets a fresh access token from the saved auth state, then fetches tickets
 * from the repository on the IO dispatcher. Each ticket becomes a Coupon with a validity label and
 * a passed flag, and the list is then ordered by state. A network error posts a message to
 * errorLive, and other failures post an empty list. With no saved auth state, nothing is posted.
 */
package com.calteto.lyc.coupon

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calteto.lyc.R
import com.calteto.lyc.convertDataFormat
import com.calteto.lyc.coupon.api.CouponRepo
import com.calteto.lyc.model.Coupon
import com.calteto.lyc.model.response.BigliettiX
import com.calteto.lyc.network.ResultWrapper
import com.calteto.lyc.utils.SharedPreferenceUtils
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationService

class CouponListViewModel(val app: Application, val couponRepo: CouponRepo) : AndroidViewModel(app) {
    /**
     * Receives the ordered coupons. An empty list means either no access token was obtained or the
     * request failed without a network error.
     */
    val storicoBigliettiLive = MutableLiveData<List<Coupon>>()
    val errorLive = MutableLiveData<String>()


    fun getStoricoBiglietti(){
        val auth = SharedPreferenceUtils.getAuthState(app)
        if (auth != null) {
            // The refreshed auth state is saved as soon as the request coroutine has been
            // launched, not after the request completes.
            auth.performActionWithFreshTokens(AuthorizationService(app)) { access, _, error ->
                if (access != null) {
                    getStoricoBiglietti(access).also{
                        SharedPreferenceUtils.persistAuthState(auth, app)
                    }
                }else{
                    storicoBigliettiLive.postValue(listOf())
                }
            }
        }

    }

    private fun getStoricoBiglietti(access_token: String) {
        // postValue is used because this block runs off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val result = couponRepo.getStoricoBiglietti(access_token)
            // A Success whose HTTP response is not successful falls through to the last branch and
            // posts an empty list.
            if (result is ResultWrapper.Success && result.data.isSuccessful){
                storicoBigliettiLive.postValue(convertBigliettoToCoupon(result.data.body()!!.biglietti))
            }else if (result is ResultWrapper.NetworkError){
                errorLive.postValue("Errore di connessione")
            }else{
                storicoBigliettiLive.postValue(listOf())
            }
        }
    }

    /**
     * Maps each ticket field by field. A missing media URL becomes an empty string, a missing
     * barcode becomes a fixed placeholder code, and the address is always empty.
     */
    private fun convertBigliettoToCoupon(biglietti: List<BigliettiX>): List<Coupon> {
        val couponList = mutableListOf<Coupon>()
        biglietti.forEach {
            couponList.add(
                Coupon(
                    imgUrl = it.media ?: "",
                    categoria = it.categoria,
                    title = it.nome_evento,
                    address = "",
                    date = getCouponDate(it.data, it.durata),
                    time = it.ora,
                    type = it.tipo_biglietto,
                    ticketCode = it.barcode ?: "AAAAAAAAA",
                    idAcquisto = it.id_acquisto,
                    idBiglietto = it.id_biglietto,
                    quantita = it.quantita,
                    stato = it.stato,
                    isPassed = checkIfIsPassed(it.data)
                )
            )
        }
        return setupCouponsOrder(couponList)
    }

    /**
     * For a non-empty date, 3 days gives "Valido dal dd/MM per 3 giorni", while 1, 0 or null days
     * give "Valido il dd/MM". A null or empty date gives the not_available string.
     */
    fun getCouponDate(dtdaBiglietto: String?, giorniBiglietto: Int?): String = if ((dtdaBiglietto ?: "").isNotEmpty()){
        if ((giorniBiglietto ?: 0) > 0){
            if ((giorniBiglietto ?: 0) > 1){
                "Valido dal ${dtdaBiglietto!!.convertDataFormat("dd/MM")} per ${giorniBiglietto} giorni"
            }else{
                "Valido il ${dtdaBiglietto!!.convertDataFormat("dd/MM")}"
            }
        }else{
            "Valido il ${dtdaBiglietto!!.convertDataFormat("dd/MM")}"
        }
    }else{
        (app.getString(R.string.not_available) )
    }

    // True when the ticket date (yyyy-MM-dd) lies before now; unparsable dates count as not passed
    private fun checkIfIsPassed(data: String?): Boolean = try {
        val df = SimpleDateFormat("yyyy-MM-dd")
        // A date-only value parses to midnight at the start of that day, so a ticket dated today
        // already counts as passed.
        val d = df.parse(data)
        d.before(Date(System.currentTimeMillis()))
    }catch (e: Exception){
        val message = e.message ?: app.getString(R.string.na_check)
        Log.d("EXCEPTION", message)
        false
    }catch (e: Throwable){
        false
    }

    /**
     * Keeps only the PRENOTATO, BRUCIATO and ANNULLATO states, matched case-insensitively and
     * added in that order. Coupons in any other state are dropped. Within each group, sortedBy
     * compares the label text built by getCouponDate rather than a parsed date.
     */
    fun setupCouponsOrder(incomeList: List<Coupon>): List<Coupon>
    {
        val final_list = mutableListOf<Coupon>()

        val split_coupons =
            incomeList.groupBy { it.stato.uppercase() }
                .toMutableMap()

        //set order of rendering
        final_list.addAll(split_coupons["PRENOTATO"]?.sortedBy { it.date } ?: mutableListOf())
        final_list.addAll(split_coupons["BRUCIATO"]?.sortedBy { it.date } ?: mutableListOf())
        final_list.addAll(split_coupons["ANNULLATO"]?.sortedBy { it.date } ?: mutableListOf())

        return final_list

    }




}
