/*
 * Adds no members: it is a mutable list of ProfiloDataItem entries under its own type name.
 */
package com.calteto.lyc.model.response

class ProfiloData : ArrayList<ProfiloDataItem>()
