/*
 * Bundles the utente string, the ProfiloData list and two ProvinciaLuoghi values, prov_res and
 * prov_dom.
 */
package com.calteto.lyc.model.response

data class ProfiloResponse(
    val utente: String,
    val dati: ProfiloData,
    val prov_res: ProvinciaLuoghi,
    val prov_dom: ProvinciaLuoghi
)
