/*
 * Bundles a title, subtitle and downloadable image into one value-compared data class.
 */
package com.garbeno.abssstations.view

import util.DownloadableImage

data class TopBarPresenterData(val title: String, val subtitle: String, val downloadableImage: DownloadableImage)
