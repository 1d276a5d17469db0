// Stand-in for Microsoft's MSAL sign-in library (a sign-in service): the single-account client.
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

/**
 * Unlike MSAL's, this interface lacks token calls such as acquireTokenSilent.
 */
public interface ISingleAccountPublicClientApplication extends IPublicClientApplication {
    interface CurrentAccountCallback {
        void onAccountLoaded(IAccount activeAccount);

        void onAccountChanged(IAccount priorAccount, IAccount currentAccount);

        void onError(MsalException exception);
    }

    interface SignOutCallback {
        void onSignOut();

        void onError(MsalException exception);
    }

    void signIn(SignInParameters parameters);

    void getCurrentAccountAsync(CurrentAccountCallback callback);

    void signOut(SignOutCallback callback);
}
