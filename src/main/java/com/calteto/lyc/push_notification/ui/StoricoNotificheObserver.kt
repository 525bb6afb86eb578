/*
 * Adapts a Kotlin lambda into a LiveData Observer that forwards each changed value to it, with
 * equality and hashing taken from the wrapped lambda.
 */
package com.calteto.lyc.push_notification.ui

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class StoricoNotificheObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) = function(value)

    /**
     * An observer that is also a FunctionAdapter is equal to this one when both wrap the same
     * function object, and any other object is never equal.
     */
    override fun equals(other: Any?): Boolean {
        var equals=false

        if(other is Observer<*> && other is FunctionAdapter)
            equals=this.functionDelegate == other.functionDelegate

        return equals
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
