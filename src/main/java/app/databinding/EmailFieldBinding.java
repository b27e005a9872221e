/*
 * Data-binding base for the email_field layout: it holds the text input layout and its edit text,
 * plus an EmailViewModel slot for subclasses. The three-argument inflate passes DataBindingUtil's
 * default component to the four-argument one, which inflates R.layout.email_field through
 * ViewDataBinding.inflateInternal. attachToRoot decides whether the inflated view is added to
 * root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garbeno.peruredaleluya.R;

import ui.message.EmailViewModel;

public abstract class EmailFieldBinding extends ViewDataBinding {

    // variables
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText editText;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout inputLayout;
    protected EmailViewModel viewModel;

    protected EmailFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputEditText editText
        , com.google.android.material.textfield.TextInputLayout inputLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.editText = editText;
        this.inputLayout = inputLayout;
    }

    @NonNull
    public static EmailFieldBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Using the default component means any binding adapters it supplies apply to the inflated
        // views.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    
    @NonNull
    @Deprecated
    public static EmailFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal is generic, so the type it returns is inferred from this method's return
        // type; the email_field binding must be an EmailFieldBinding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.email_field, root, attachToRoot, component
        );
    }

}
