/*
 * One member: the row's id, returned as a Long.
 */
package com.garbeno.abssstations.component

/**
 * What a row of the info and more lists shows; itemId tells rows apart.
 */
interface InfoPresenter {
    fun itemId(): Long
}
