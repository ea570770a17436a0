// Stand-in for Anko (not served): the one listener helper the app calls.
package org.jetbrains.anko.sdk27.coroutines

import android.widget.CompoundButton

/** Calls handler with the button and its new state on each change. */
fun CompoundButton.onCheckedChange(handler: (buttonView: CompoundButton?, isChecked: Boolean) -> Unit) =
    setOnCheckedChangeListener { buttonView, isChecked -> handler(buttonView, isChecked) }
