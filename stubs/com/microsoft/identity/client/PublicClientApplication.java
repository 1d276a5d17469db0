// Stand-in for Microsoft's MSAL sign-in library (a sign-in service, which needs Microsoft's servers
// and broker): a client with no signed-in account, whose interactive sign-in reports an error.
package com.microsoft.identity.client;

import android.content.Context;

import com.microsoft.identity.client.exception.MsalException;

public class PublicClientApplication {
    public static void createSingleAccountPublicClientApplication(Context context, int configFileResourceId,
                                                                  IPublicClientApplication.ISingleAccountApplicationCreatedListener listener) {
        try {
            context.getResources().openRawResource(configFileResourceId).close();
        } catch (Exception e) {
            listener.onError(new MsalException("invalid_configuration", String.valueOf(e)));
            return;
        }
        listener.onCreated(new ISingleAccountPublicClientApplication() {
            @Override
            public void signIn(SignInParameters parameters) {
                parameters.callback.onError(new MsalException("no_network", "Microsoft sign-in is not reachable from here"));
            }

            @Override
            public void getCurrentAccountAsync(CurrentAccountCallback callback) {
                callback.onAccountLoaded(null);
            }

            @Override
            public void signOut(SignOutCallback callback) {
                callback.onSignOut();
            }
        });
    }
}
