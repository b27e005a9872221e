/*
 * Presenter for a text row with an optional centered flag. Its item id is the text's hash, so rows
 * with identical text share an id.
 */
package com.garbeno.abssstations.ui.component

import com.garbeno.abssstations.component.InfoPresenter

data class InfoTextViewPresenter(val text: String, val centered: Boolean = false) : InfoPresenter {

    override fun itemId(): Long = text.hashCode().toLong()
}
