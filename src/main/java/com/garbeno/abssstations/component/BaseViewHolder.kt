/*
 * Base RecyclerView view holder built on a data-binding layout. The constructor puts the holder
 * into the binding. bind stores the presenter, puts it into the binding, runs the prepareData hook
 * and flushes the binding at once. create inflates a layout and builds the requested holder class
 * by reflection.
 */
package com.garbeno.abssstations.component

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<BINDING : ViewDataBinding, PRESENTER : InfoPresenter>(data: ComponentData) :
    RecyclerView.ViewHolder(data.binding.root) {

    protected val binding = data.binding as BINDING
    protected var presenter: PRESENTER? = null
    var order = data.order

    init {
        // Runs from the base initializer, before subclass property initializers, so overrides of
        // prepareView cannot rely on subclass fields yet.
        prepareView()
    }

    open fun bind(presenter: PRESENTER) {
        this.presenter = presenter
        // binding variable id of the presenter
        binding.setVariable(11, presenter)
        prepareData()
        // Applies the new presenter values immediately rather than on the next frame, so a
        // recycled row does not briefly show the old data.
        binding.executePendingBindings()
    }

    open fun prepareView() {
        // binding variable id of the view holder
        binding.setVariable(3, this)
    }

    open fun prepareData() {
    }

    companion object {

        @JvmStatic
        fun <BP : InfoPresenter, T : BaseViewHolder<*, BP>> create(
            parent: ViewGroup, @LayoutRes layoutId: Int,
            vhClass: Class<T>
        ): T {

            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context), layoutId,
                parent, false
            )

            // Uses the class's first public constructor and passes ComponentData with order 0, so
            // the holder class needs a constructor taking a single ComponentData.
            return vhClass.constructors.first().newInstance(ComponentData(binding, 0)) as T
        }
    }
}
