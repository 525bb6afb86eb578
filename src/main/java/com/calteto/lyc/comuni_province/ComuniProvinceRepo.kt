/*
 * Fetches the province, and the comuni of a provincia, through ComuniProvinceApi, and passes each
 * response through safeApiCall into a ResultWrapper.
 */
package com.calteto.lyc.comuni_province

import com.calteto.lyc.model.response.ComuniResponse
import com.calteto.lyc.model.response.ProvinceResponse
import com.calteto.lyc.network.ApiFactory
import com.calteto.lyc.network.BaseRepository
import com.calteto.lyc.network.ResultWrapper

class ComuniProvinceRepo : BaseRepository() {

    suspend fun getProvince(accessTOken: String): ResultWrapper<ProvinceResponse> {
        // A new service is built on every call with the given token, so no token or service is
        // kept between calls.
        val service = ApiFactory.createServiceWithAccessToken(accessTOken, ComuniProvinceApi::class.java)
        return safeApiCall { service.getProvince() }
    }

    suspend fun getComuni(
            accessTOken: String,
            provincia: String
    ): ResultWrapper<ComuniResponse> {
        val service = ApiFactory.createServiceWithAccessToken(accessTOken, ComuniProvinceApi::class.java)
        return safeApiCall { service.getComuni(provincia) }
    }
}
