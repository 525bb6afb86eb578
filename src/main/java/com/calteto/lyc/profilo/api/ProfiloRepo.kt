/*
 * Wraps the profile endpoints for callers that hold an access token. Each method builds a new
 * service that carries the token, sends one request through safeApiCall from BaseRepository, and
 * returns its ResultWrapper. The repository keeps no state between calls, so the methods can be
 * called in any order.
 */
package com.calteto.lyc.profilo.api

import com.calteto.lyc.AUTH_BASE_URL
import com.calteto.lyc.model.response.ProfiloResponse
import com.calteto.lyc.model.response.UsersMeResponse
import com.calteto.lyc.network.ApiFactory
import com.calteto.lyc.network.BaseRepository
import com.calteto.lyc.network.ResultWrapper
import retrofit2.Response

class ProfiloRepo: BaseRepository() {

    suspend fun getProfilo(accessToken: String): ResultWrapper<ProfiloResponse> {
        // A service is built on each call and never cached, so a refreshed token takes effect on
        // the next request.
        val api = ApiFactory.createServiceWithAccessToken(accessToken, GetProfiloApi::class.java)
        return safeApiCall {api.getProfilo()}
    }

    suspend fun modifyIAMProfile(accessToken: String, request: UsersMeResponse): ResultWrapper<Response<Void>>{
        // The account profile lives on the identity server, so this overrides the base URL for the
        // absolute /api/user path.
        val api = ApiFactory.createServiceWithAccessToken(accessToken, GetProfiloApi::class.java, AUTH_BASE_URL)
        return safeApiCall { api.modifyIamProfile(request) }
    }

    /**
     * The method keeps its misspelled name, which callers must use as it stands.
     */
    suspend fun modifiyBEProfile(
        accessToken: String,
        givenName : String,
        familyName : String,
        fiscalNumber : String,
        email : String,
        dtNascita : String,
        residenza : String,
        domicilio : String,
        phoneNumber : String
    ) : ResultWrapper<Response<Void>> {
        val api = ApiFactory.createServiceWithAccessToken(accessToken, GetProfiloApi::class.java)
        // Arguments are passed by position, and every one is a String, so a swap would still
        // compile but would send values under the wrong form fields. appId keeps its default.
        return safeApiCall {api.modifyBeProfile(givenName, familyName, fiscalNumber, email, dtNascita,
            residenza, domicilio, phoneNumber)}
    }


}
