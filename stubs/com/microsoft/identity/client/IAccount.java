// Stand-in for Microsoft's MSAL sign-in library (a sign-in service): a signed-in account.
package com.microsoft.identity.client;

public interface IAccount {
}
