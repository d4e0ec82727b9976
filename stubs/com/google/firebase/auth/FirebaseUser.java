// Stand-in for Firebase sign-in's signed-in user (see FirebaseAuth): the app only checks that one exists.
package com.google.firebase.auth;

/**
 * Empty, unlike Firebase's, which exposes uid and e-mail.
 */
public class FirebaseUser {
}
