/*
 * Loads map data for a position: each call builds a MapApi service with the given access token,
 * then runs the request inside safeApiCall, whose wrapper is returned.
 */
package com.calteto.lyc.maps.api

import com.calteto.lyc.model.MapResponse
import com.calteto.lyc.network.ApiFactory
import com.calteto.lyc.network.BaseRepository
import com.calteto.lyc.network.ResultWrapper

class MapRepo: BaseRepository() {

    suspend fun getMapElements(lat:String?,lng:String?,token:String): ResultWrapper<MapResponse>? {
        val api:MapApi = ApiFactory.createServiceWithAccessToken(token,MapApi::class.java)
        return safeApiCall{
            api.getMap(
                lat,
                lng
            )
        }
    }

}
