// Stand-in for Microsoft's MSAL sign-in library (a sign-in service): what an interactive sign-in asks for.
package com.microsoft.identity.client;

import android.app.Activity;

import java.util.List;

/**
 * Only the callback is kept; MSAL also uses the activity, login hint and scopes given here.
 */
public class SignInParameters {
    final AuthenticationCallback callback;

    private SignInParameters(AuthenticationCallback callback) {
        this.callback = callback;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private AuthenticationCallback callback;

        public Builder withActivity(Activity activity) {
            return this;
        }

        public Builder withLoginHint(String loginHint) {
            return this;
        }

        public Builder withScopes(List<String> scopes) {
            return this;
        }

        public Builder withCallback(AuthenticationCallback callback) {
            this.callback = callback;
            return this;
        }

        public SignInParameters build() {
            return new SignInParameters(callback);
        }
    }
}
