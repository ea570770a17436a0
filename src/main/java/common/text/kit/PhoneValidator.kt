/*
 * Static entry points for Java callers; the phone check is left entirely to
 * app.ads.helper.isValidPhoneNumber, including null input.
 */
package common.text.kit

/** Input checks of the account screens: phone number (see app.ads.helper.isValidPhoneNumber) and empty text. */
object PhoneValidator {

    @JvmStatic
    fun isValidPhoneNumber(phone: String?): Boolean = app.ads.helper.isValidPhoneNumber(phone)

    /** True when text is null or empty. */
    @JvmStatic
    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()
}
