/*
 * Each subclass fixes a colour and icon pair passed to the sealed base, so a when over Categoria
 * can cover every case without an else. Only the pairs below are defined.
 */
package com.calteto.lyc.utils

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.calteto.lyc.R

/**
 * The promo and event categories, each with its colour and icon (as on the home screen).
 */
sealed class Categoria(@ColorRes val color: Int, @DrawableRes val icon: Int) {
    class Cultura : Categoria(R.color.cultura, R.drawable.ic_tempo_libero_convenzione)
    class Formazione : Categoria(R.color.formazione, R.drawable.ic_cultura_convenzione_category_1)
    class Salute : Categoria(R.color.salute, R.drawable.ic_benessere_convenzione_category)
    class Sport : Categoria(R.color.sport, R.drawable.ic_sport_convenzione_category)
    /**
     * The resource names do not always match the class name; here Pub uses the ristoranti colour,
     * so look up a category's resources by its class.
     */
    class Pub : Categoria(R.color.ristoranti, R.drawable.ic_pub_convenzione_category)
    class Alberghi : Categoria(R.color.alberghi, R.drawable.ic_agriturismo_convenzione_category)
    class Servizi : Categoria(R.color.servizi, R.drawable.ic_servizi_convenzione_category)
    class Shopping : Categoria(R.color.shopping, R.drawable.ic_vendite_convenzione_category)
    class Viaggi : Categoria(R.color.viaggi, R.drawable.ic_travel_convenzione_category)
}
