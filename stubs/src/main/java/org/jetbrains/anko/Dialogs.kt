// Stand-in for Anko's alert DSL (org.jetbrains.anko, not served here), built on
// android.app.AlertDialog.Builder.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

interface AlertBuilder<out D : DialogInterface> {
    var title: CharSequence
    var message: CharSequence
    fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)
    fun negativeButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)
    fun show(): D
}

private class PlatformAlertBuilder(context: Context) : AlertBuilder<DialogInterface> {
    private val builder = AlertDialog.Builder(context)

    /**
     * Reading title or message gives the last value set (empty at first); Anko declares no usable
     * getter for them.
     */
    override var title: CharSequence = ""
        set(value) { field = value; builder.setTitle(value) }

    override var message: CharSequence = ""
        set(value) { field = value; builder.setMessage(value) }

    override fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }

    override fun negativeButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNegativeButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }

    override fun show(): DialogInterface = builder.show()
}

fun Context.alert(init: AlertBuilder<DialogInterface>.() -> Unit): AlertBuilder<DialogInterface> =
    PlatformAlertBuilder(this).apply(init)

fun Context.alert(
    message: CharSequence,
    title: CharSequence? = null,
    init: (AlertBuilder<DialogInterface>.() -> Unit)? = null
): AlertBuilder<DialogInterface> = PlatformAlertBuilder(this).apply {
    if (title != null) this.title = title
    this.message = message
    if (init != null) init()
}

fun Context.alert(
    messageResource: Int,
    titleResource: Int? = null,
    init: (AlertBuilder<DialogInterface>.() -> Unit)? = null
): AlertBuilder<DialogInterface> = PlatformAlertBuilder(this).apply {
    if (titleResource != null) title = getString(titleResource)
    message = getString(messageResource)
    if (init != null) init()
}
