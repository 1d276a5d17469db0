// Stand-in for Microsoft's MSAL sign-in library (a sign-in service): a failed MSAL call.
package com.microsoft.identity.client.exception;

public class MsalException extends Exception {
    public MsalException(String errorCode, String message) {
        super(errorCode + ": " + message);
    }
}
