package com.garbeno.abssstations.view

import images.DownloadableImage

/**
 * As a data class, presenters with equal fields compare equal.
 */
data class TopBarViewPresenter(val title: String, val subtitle: String, val downloadableImage: DownloadableImage)
