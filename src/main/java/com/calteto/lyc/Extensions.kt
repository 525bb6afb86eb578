/*
 * Shared Kotlin helpers for the UI: tab and pager wiring, one-shot LiveData observation, date
 * checks and format conversions built on the yyyy-MM-dd backend pattern, dp to pixel math, vector
 * drawables turned into map marker bitmaps, view visibility shortcuts and Google Maps direction
 * links. The @JvmName top-level functions only delegate to the matching extension functions. The
 * helpers keep no shared state; each call builds its own SimpleDateFormat or Calendar.
 */
package com.calteto.lyc

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.DisplayMetrics
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.calteto.lyc.model.Convenzione
import com.calteto.lyc.model.ConvenzioneHome
import com.calteto.lyc.model.Evento
import com.calteto.lyc.model.response.EventoHome
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

private const val DESTINATION = "&destination="
private const val MAP_BASE_URL = "https://www.google.com/maps/dir/?api=1"

fun TabLayout.setupWithViewPager(
    viewPager: ViewPager2,
    labels: List<String>
) {
    // If the pager has no adapter yet, itemCount is null and the comparison always throws. The
    // adapter must be set before this is called.
    if (labels.size != viewPager.adapter?.itemCount)
        throw  Exception("The size of list and the tab count should be equal!")

    TabLayoutMediator(this, viewPager) { tab, position ->

        tab.text = labels[position]
    }.attach()
}

/**
 * The wrapper unregisters itself on the first delivered value and only then forwards that value.
 * If the LiveData already holds a value, that value is delivered as soon as the owner becomes
 * active.
 */
fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
            observer.onChanged(value)
        }
    })
}


/**
 * The extension Date.checkIfIsToday(String) compiles to the same static signature (Date, String),
 * so the plain function needs a different JVM name to avoid a clash.
 */
@JvmName("checkIfIsTodayOf")
fun checkIfIsToday(date: Date, day: String) = date.checkIfIsToday(day)

@JvmName("checkIfIsTomorrowOf")
fun checkIfIsTomorrow(date: Date, day: String) = date.checkIfIsTomorrow(day)

@JvmName("isDateInCurrentWeekOf")
fun isDateInCurrentWeek(date: Date) = date.isDateInCurrentWeek()

/**
 * A null input becomes an empty string, which convertDataFormat turns straight into an empty
 * result.
 */
@JvmName("convertDataFormatOf")
fun convertDataFormat(in_string: String?, out_format: String = "dd-MM-yyyy") = (in_string ?: "").convertDataFormat(out_format)

/**
 * Both sides are compared as yyyy-MM-dd strings, so the time of day is ignored. The date argument
 * must use that exact pattern.
 */
fun Date.checkIfIsToday(date: String): Boolean {
    val simpleDateFormat = SimpleDateFormat(DATE_PATTERN)
    val actualDate = simpleDateFormat.format(this)
    return actualDate == date
}


/**
 * The day is added through Calendar, so month and year rollovers come out right before the string
 * comparison.
 */
fun Date.checkIfIsTomorrow(date: String): Boolean {
    val simpleDateFormat = SimpleDateFormat(DATE_PATTERN)
    val tomorrrowDateFormat = Calendar.getInstance()
    tomorrrowDateFormat.time = this
    tomorrrowDateFormat.add(Calendar.DATE, 1)
    val tomorrowDate = simpleDateFormat.format(tomorrrowDateFormat.time)

    return tomorrowDate == date
}

/**
 * Input that does not match yyyy-MM-dd makes parse throw ParseException.
 */
fun String.toDate(): Date {
    val simpleDateFormat = SimpleDateFormat(DATE_PATTERN, Locale.getDefault())
    return simpleDateFormat.parse(this)
}

/**
 * Week number and week-year are compared together. Comparing the week number alone would also
 * match the same week in another year.
 */
fun Date.isDateInCurrentWeek(): Boolean {
    val currentCalendar = Calendar.getInstance()
    val currentWeek = currentCalendar.get(Calendar.WEEK_OF_YEAR)
    val curentYear = currentCalendar.weekYear

    val targetCalendar = Calendar.getInstance()
    targetCalendar.time = this
    val week = targetCalendar.get(Calendar.WEEK_OF_YEAR)
    val year = targetCalendar.weekYear
    return currentWeek == week && curentYear == year
}

/**
 * Scales by the system density. For example, 16.px at density 2.0 gives 32.
 */
val Int.px: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Uses the physical horizontal dpi rather than the density bucket, so the result can differ from
 * px. For example, 10 at an xdpi of 320 gives 10 * 320 / 160 = 20.
 */
fun Int.dpToPx(context: Context) = run {
    val metrics = context.resources.displayMetrics
    Math.round(this * (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT))
}

/**
 * Draws the drawable at its intrinsic size into an ARGB_8888 bitmap, which is then wrapped as a
 * map marker descriptor. Returns null when getDrawable yields null.
 */
fun getBitmapDescriptor(context: Context, id: Int): BitmapDescriptor? {
    val vectorDrawable = context.getDrawable(id)
    return if (vectorDrawable == null) {
        null
    } else {
        val intrinsicWidth = vectorDrawable.intrinsicWidth
        val intrinsicHeight = vectorDrawable.intrinsicHeight
        vectorDrawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        val bitmap =
            Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)
        BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}

@JvmName("getBitmapDescriptorOf")
fun Context.getBitmapDescriptor(id: Int): BitmapDescriptor? = getBitmapDescriptor(this, id)

/**
 * GONE frees the view's layout space, while hide() keeps that space as INVISIBLE.
 */
fun View.remove() {
    this.visibility = View.GONE
}

fun View.hide() {
    this.visibility = View.INVISIBLE
}

fun View.show() {
    this.visibility = View.VISIBLE
}

/**
 * The block runs only when the receiver is null.
 */
fun <R> R?.orElse(block: () -> R): R = this ?: block()

/**
 * Builds a Google Maps directions URL to the item's coordinates. For ConvenzioneHome and
 * Convenzione, a missing lat or lng falls back to the fixed default value, and any other type uses
 * both defaults.
 */
fun Any.convertInGoogleMapFormat(): String {
    val latitude: String
    val longitude: String

    return when (this) {
        is EventoHome -> {
            latitude = this.lat
            longitude = this.long
            "$MAP_BASE_URL$DESTINATION$latitude,$longitude"
        }
        is Evento -> {
            latitude = this.lat.toString()
            longitude = this.lng.toString()
            "$MAP_BASE_URL$DESTINATION$latitude,$longitude"
        }
        is ConvenzioneHome -> {
            latitude = this.lat?.toString() ?: "41.8919300"
            longitude = this.lng?.toString() ?: "12.5113300"
            "$MAP_BASE_URL$DESTINATION$latitude,$longitude"
        }
        is Convenzione -> {
            latitude = this.lat?.toString() ?: "41.8919300"
            longitude = this.lng?.toString() ?: "12.5113300"
            "$MAP_BASE_URL$DESTINATION$latitude,$longitude"
        }
        else -> {
            latitude = "41.8919300"
            longitude = "12.5113300"
            "$MAP_BASE_URL$DESTINATION$latitude,$longitude"
        }
    }
}

/**
 * Reads a yyyy-MM-dd string and rewrites it in format, which is dd-MM-yyyy by default. Empty input
 * returns an empty string, and malformed input makes parse throw.
 */
fun String.convertDataFormat(format: String = "dd-MM-yyyy"): String {
    if (this.isEmpty()) return ""
    val output = ""
    val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ITALY)
    return SimpleDateFormat(format, Locale.ITALY).format(inputFormat.parse(this)) ?: output
}

/**
 * Works the other way round: reads dd/MM/yyyy input and writes the backend pattern yyyy-MM-dd by
 * default.
 */
fun String.convertDataBackEndFormat(format: String = "yyyy-MM-dd"): String {
    if (this.isEmpty()) return ""
    val output = ""
    val inputFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ITALY)
    return SimpleDateFormat(format, Locale.ITALY).format(inputFormat.parse(this)) ?: output
}

fun BottomNavigationView.uncheckAllItems() {
    menu.setGroupCheckable(0, true, false) // disattiva la selezione esclusiva per poter deselezionare tutti gli item
    (0 until menu.size()).forEach {
        menu.getItem(it).isChecked=false
    }
    // Restores exclusive selection, so later taps again check exactly one item.
    menu.setGroupCheckable(0, true, true)
}
