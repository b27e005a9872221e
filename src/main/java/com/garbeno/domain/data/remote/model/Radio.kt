/*
 * asDomainModel links children to their parents in place, before the channel is used as a Channel.
 */
package com.garbeno.domain.data.remote.model

import model.Channel

/**
 * A channel as the backend and the data file send it, with its children inline.
 */
class Radio : Channel()

/** The channel, its children linked to it by id. */
fun Radio.asDomainModel(): Channel = apply {
    /**
     * apply mutates this Radio and returns it, so the result is the same object with every child's
     * radioId set.
     */
    contacts.forEach { it.radioId = id }
    streamingLinks.forEach { it.radioId = id }
    moreItems.forEach { it.radioId = id }
    appViews.forEach { it.radioId = id }
    messageConfig?.let { config ->
        config.radioId = id
        // Email fields link to the config's id, not the channel's.
        config.emailFields.forEach { it.configId = config.id }
    }
}
