// Stand-in for Firebase Messaging's token-API switch: p() true means the token API is disabled.
package com.google.firebase.messaging;

public final class TokenGate {
    private volatile boolean disabled;

    public boolean p() {
        return disabled;
    }

    /** Host side: disables (true) or enables the token API; enabled by default. */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
