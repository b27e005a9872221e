/*
 * Base class for providers that create a CastSession for each category. The constructor stores the
 * application context of the given Context and an app id, using Preconditions to reject a null
 * context and a null or empty id. getBinder exposes an inner BinderStub that answers remote
 * ISessionProvider calls by forwarding to createSession, getAppId and isEnabled on this provider.
 */
package cast.session;

import android.content.Context;
import android.os.IBinder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class SessionProvider {
    /**
     * The stub is created once with the provider, so getBinder returns the same IBinder on every
     * call.
     */
    private final BinderStub binder = new BinderStub();
    private final String appId;
    private final Context context;

    protected SessionProvider(Context context, String appId) {
        // The application context is stored instead of the passed-in Context.
        this.context = Preconditions.checkNotNull(context).getApplicationContext();
        this.appId = Preconditions.checkNotEmpty(appId);
    }

    public abstract CastSession createSession(String category);

    public final String getAppId() {
        return this.appId;
    }

    public final Context getContext() {
        return this.context;
    }

    public abstract boolean isEnabled();

    public final IBinder getBinder() {
        return this.binder;
    }

    final class BinderStub extends SessionProviderStub {
        private BinderStub() {
        }

        @Override
        public final IObjectWrapper getSession(String category) {
            CastSession session = SessionProvider.this.createSession(category);
            // A null session from createSession becomes a null wrapper instead of an exception, so
            // remote callers must handle null.
            if (session == null) {
                return null;
            }
            return session.getWrapper();
        }

        @Override
        public final String getAppId() {
            return SessionProvider.this.getAppId();
        }

        @Override
        public final int getVersion() {
            // SessionProviderStub ignores this value and writes its own constant into the version
            // reply.
            return 12451009;
        }

        @Override
        public final boolean isSessionEnabled() {
            return SessionProvider.this.isEnabled();
        }
    }
}
