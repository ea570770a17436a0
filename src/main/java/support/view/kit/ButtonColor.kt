/*
 * CompoundButtonCompat applies the tint on older API levels too.
 */
package support.view.kit

import android.content.res.ColorStateList
import android.widget.RadioButton
import androidx.core.widget.CompoundButtonCompat

/** Paints the button's mark and its text in color. */
fun setButtonColor(button: RadioButton, color: Int) {
    // valueOf gives one colour for every state, checked or not.
    CompoundButtonCompat.setButtonTintList(button, ColorStateList.valueOf(color))
    button.setTextColor(color)
}
