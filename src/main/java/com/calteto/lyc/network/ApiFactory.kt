package com.calteto.lyc.network

/**
 * Ends with a slash, unlike SEARCH_URL, which has none.
 */
const val IMAGE_URL = "https://api.example/api/storage/"
const val SEARCH_URL = "https://api.example"
