/*
 * Holds fixed form texts behind a private constructor.
 */
package config

/**
 * The message form's texts.
 */
class Config private constructor(val sendString: String, val successMessage: String, val failureMessage: String) {
    companion object {
        private val SPANISH = Config("Enviar", "Mensaje enviado. ¡Gracias!", "No se pudo enviar el mensaje. Inténtelo de nuevo.")

        /**
         * The language is not read: every call returns the same Spanish instance.
         */
        fun getInstance(language: String): Config = SPANISH
    }
}
