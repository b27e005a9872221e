package config

/**
 * The message form's texts in a language; Spanish where no text is given.
 */
class Config private constructor(val sendString: String, val successMessage: String, val failureMessage: String) {
    companion object {
        private val SPANISH = Config("Enviar", "Mensaje enviado. ¡Gracias!", "No se pudo enviar el mensaje. Inténtelo de nuevo.")
        private val ENGLISH = Config("Send", "Message sent. Thank you!", "The message could not be sent. Please try again.")

        fun getInstance(language: String): Config = if (language.equals("en", ignoreCase = true)) ENGLISH else SPANISH
    }
}
