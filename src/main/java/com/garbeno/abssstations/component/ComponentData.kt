/*
 * Pairs an inflated data binding with an order value; a view holder receives both through its
 * constructor.
 */
package com.garbeno.abssstations.component

import androidx.databinding.ViewDataBinding

data class ComponentData(val binding: ViewDataBinding, val order: Int)
