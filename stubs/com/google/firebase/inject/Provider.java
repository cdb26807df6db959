// Stand-in for Firebase's com.google.firebase.inject.Provider (firebase-components, not served).
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
