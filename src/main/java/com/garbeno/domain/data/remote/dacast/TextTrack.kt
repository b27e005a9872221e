package com.garbeno.domain.data.remote.dacast

/**
 * One subtitle track of a content.
 */
class TextTrack
