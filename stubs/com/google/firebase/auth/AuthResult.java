// Stand-in for Firebase sign-in's result of a sign-in (see FirebaseAuth): the app reads nothing from it.
package com.google.firebase.auth;

/**
 * Declares nothing, unlike Firebase's, which exposes the user.
 */
public interface AuthResult {
}
