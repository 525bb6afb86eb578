package com.calteto.lyc

import androidx.fragment.app.Fragment

/**
 * Base of the screens shown under the main toolbar, whose options menu the activity holds.
 */
open class MenuOptionsFragment : Fragment()
