/*
 * The concrete binding class hands in the views through the constructor and implements the
 * abstract setters. The getters only read back the protected fields that the subclass fills, so
 * they return null before the first set. Colours are boxed Integers, so each colour may be null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import databinding.RebindAllBinding;

import com.garbeno.peruredaleluya.R;

import util.DownloadableImage;

/**
 * Base for the home_fragment layout: the channel's page, its progress bar, and the colours and image
 * shown around it.
 */
public abstract class FragmentHomeBinding extends RebindAllBinding {
    /**
     * These are non-null and final, set once from the constructor's arguments.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webView;

    @Bindable
    protected Integer primaryColor;
    @Bindable
    protected Integer secondaryColor;
    @Bindable
    protected DownloadableImage image;

    /**
     * The component, root and localFieldCount are passed straight to the superclass.
     */
    protected FragmentHomeBinding(Object bindingComponent, View root, int localFieldCount,
                                  ProgressBar progressBar, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Nullable
    public Integer getPrimaryColor() {
        return primaryColor;
    }

    @Nullable
    public Integer getSecondaryColor() {
        return secondaryColor;
    }

    @Nullable
    public DownloadableImage getImage() {
        return image;
    }

    public abstract void setPrimaryColor(@Nullable Integer color);

    public abstract void setSecondaryColor(@Nullable Integer color);

    public abstract void setImage(@Nullable DownloadableImage image);

    /**
     * Uses DataBindingUtil's default component, which is null unless one was set. With
     * attachToRoot false, adding the view to root is left to the caller.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.home_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
