/*
 * Declares an empty Fragment for push news details, with no behaviour of its own.
 */
package com.calteto.lyc.push_notification.ui

import androidx.fragment.app.Fragment

class NewsDetailPush : Fragment()
