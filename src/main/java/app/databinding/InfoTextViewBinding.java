/*
 * Abstract data-binding base that holds only the presenter for the info text layout;
 * InfoTextBindingImpl sets and reads it, and the constructor passes the component, root and field
 * count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class InfoTextViewBinding extends ViewDataBinding {

    // variables
    protected com.garbeno.abssstations.ui.component.InfoTextViewPresenter presenter;

    protected InfoTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }
}
