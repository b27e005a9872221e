/*
 * Two-way binds an EmailViewModel to a Material text field: the model's email, hint and error flow
 * into the TextInputEditText and TextInputLayout, and each edit flows back through setEmail. The
 * model is registered as observable slot 0, so its property-change notifications set dirty bits
 * that choose which of the three values to re-read. The text watcher is attached only on a full
 * invalidate, which the constructor performs, so it is installed on the first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewBindingAdapter;
import ui.message.EmailViewModel;

public class InputFieldBinding extends EmailFieldBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // listeners
    private androidx.databinding.InverseBindingListener mInputCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Pushes the edited text back into the presenter
            String email = TextViewBindingAdapter.getTextString(editText);
            // Reads the bound model at call time, so each edit goes to whichever model is bound
            // now; when none is bound, the edit is dropped.
            EmailViewModel presenter = viewModel;
            if (presenter != null) {

                presenter.setEmail(email);
            }
        }
    };

    /**
     * Bit 0x1 means the model was replaced or changed as a whole, 0x2 property 2 changed, 0x4
     * property 12 changed and 0x8 a full invalidate.
     */
    private long mDirtyFlags = -1;

    public InputFieldBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private InputFieldBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field, which is the bound model itself.
        super(bindingComponent, root, 1
                , (TextInputEditText) bindings[2]
                , (TextInputLayout) bindings[1]
        );
        this.editText.setTag(null);
        this.inputLayout.setTag(null);
        // The root layout has no base-class field, so it is kept here; clearing its tag frees the
        // view's tag.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Check if mDirtyFlags != 0
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setPresenter((EmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable EmailViewModel Presenter) {
        // Registering before storing moves the observer from the old model to the new one; a null
        // model just unregisters.
        updateRegistration(0, Presenter);
        this.viewModel = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPresenterFieldChange((EmailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onPresenterFieldChange(EmailViewModel object, int fieldId) {
        // field id 0 means that the whole presenter changed
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Property 2 marks only the error as dirty, because 0x2 appears only in mask 0xb.
            case 2 : {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Property 12 marks only the email as dirty, because 0x4 appears only in mask 0xd.
            case 12 : {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Presenter
        EmailViewModel Presenter = viewModel;
        // Presenter.error
        String presenterError = null;
        // Presenter.hint
        String presenterHint = null;
        // Presenter.email
        String presenterEmail = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: a change to property 12 gives dirtyFlags 0x4; 0x4 & 0xb and 0x4 & 0x9 are
            // both 0, so only the email is re-read and set.
            if (((dirtyFlags & 0xbL) != 0)) {

                    if (Presenter != null) {
                        // read Presenter.error
                        presenterError = Presenter.getError();
                    }
            }
            // The hint has no property bit of its own; it updates only when the model is replaced
            // or everything is invalidated.
            if (((dirtyFlags & 0x9L) != 0)) {

                    if (Presenter != null) {
                        // read Presenter.hint
                        presenterHint = Presenter.getHint();
                    }
            }
            if (((dirtyFlags & 0xdL) != 0)) {

                    if (Presenter != null) {
                        // read Presenter.email
                        presenterEmail = Presenter.getEmail();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.editText, presenterEmail);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only the inverse listener is passed; the before, on and after text callbacks are
            // null.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, mInputCallback);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.inputLayout.setHint(presenterHint);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            ViewBindingAdapter.setErrorText(this.inputLayout, presenterError);
        }
    }
}
