/*
 * Stand-in for Anko's startActivity (org.jetbrains.anko), which no package registry serves: starts
 * T with the given extras (Int, String or a list of Parcelables).
 */
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)
    for ((key, value) in params) {
        // Null and other types throw here; Anko accepts many more.
        @Suppress("UNCHECKED_CAST")
        when (value) {
            is Int -> intent.putExtra(key, value)
            is String -> intent.putExtra(key, value)
            is ArrayList<*> -> intent.putParcelableArrayListExtra(key, value as ArrayList<out Parcelable>)
            else -> throw IllegalArgumentException("extra $key of unsupported type")
        }
    }
    startActivity(intent)
}
