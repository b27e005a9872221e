/*
 * Callbacks letting info rows request web, phone, email or WhatsApp actions.
 */
package app.info

interface InfoActionListener {

    fun openUrl(url: String)

    fun dial(phone: String)

    fun sendEmail(email: String)

    fun openWhatsApp(phone: String)

}
