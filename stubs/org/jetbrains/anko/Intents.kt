// Stand-in for Anko (not served): the one intent helper the app calls.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Starts activity T. */
inline fun <reified T : Activity> Context.startActivity() = startActivity(Intent(this, T::class.java))
