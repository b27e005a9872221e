/*
 * Builds AlertDialogs from the given context: showDialog displays a message at once and returns
 * it, while createDialog returns a progress dialog the caller shows and dismisses itself.
 */
package util

import android.content.Context
import android.content.DialogInterface
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog

/**
 * Message dialogs and the progress dialog. A null context shows nothing.
 */
object DialogUtils {
    /** Shows a message; an empty title or button text leaves that part out. */
    @JvmStatic
    fun showDialog(
        context: Context?,
        title: String,
        message: String,
        button: String,
        cancelable: Boolean,
        listener: DialogInterface.OnClickListener?
    ): AlertDialog? {
        context ?: return null
        // A dialog that is not cancelable ignores the back key and taps outside it.
        val builder = AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable)
        if (title.isNotEmpty()) builder.setTitle(title)
        // With a null listener the button still dismisses the dialog, as AlertDialog buttons do.
        if (button.isNotEmpty()) builder.setPositiveButton(button, listener)
        // show both creates and displays the dialog and returns it, so the caller can dismiss it
        // later.
        return builder.show()
    }

    /** A progress dialog with a message, created but not shown. */
    @JvmStatic
    fun createDialog(context: Context?, message: String): AlertDialog? {
        context ?: return null
        // Not cancelable, so it stays until the caller dismisses it.
        return AlertDialog.Builder(context)
            .setMessage(message)
            .setView(ProgressBar(context))
            .setCancelable(false)
            .create()
    }
}
