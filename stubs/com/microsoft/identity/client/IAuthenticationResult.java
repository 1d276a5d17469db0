// Stand-in for Microsoft's MSAL sign-in library (a sign-in service): a successful sign-in.
package com.microsoft.identity.client;

import java.util.Date;

public interface IAuthenticationResult {
    String getAccessToken();

    Date getExpiresOn();

    IAccount getAccount();
}
