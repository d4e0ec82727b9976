// Stand-in for Firebase sign-in (firebase-auth), which no reachable registry serves: it keeps no
// accounts and uses no network; any non-empty e-mail and password sign in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (email.isEmpty() || password.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("E-mail and password must not be empty"));
        }
        // Any non-empty pair signs in at once, unlike Firebase, which checks the account with its
        // servers.
        currentUser = new FirebaseUser();
        return Tasks.forResult(new AuthResult() {});
    }
}
