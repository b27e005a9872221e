package com.garbeno.abssstations.ui.navigation

import app.nav.NavItemListener

/**
 * Hears the side menu's navigation items being chosen.
 */
fun interface NavListener : NavItemListener
