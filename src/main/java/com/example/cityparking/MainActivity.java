/*
 * Signs a user in with the e-mail and password typed on this screen through FirebaseAuth, then
 * opens SearchActivity if sign-in succeeded or shows a short "Sign in failed" toast if it did not.
 * The two fields are package-visible, which lets the test in the same package fill them before
 * clicking.
 */
package com.example.cityparking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

public class MainActivity extends AppCompatActivity {

    EditText email;
    EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        this.email = findViewById(R.id.email);
        this.password = findViewById(R.id.password);

        Button signInButton = findViewById(R.id.signInButton);

        signInButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                FirebaseAuth autentication = FirebaseAuth.getInstance();
                // The text is read at click time, so whatever is in the fields then is used; the
                // result arrives later in the completion listener, not as a return value.
                autentication.signInWithEmailAndPassword(email.getText().toString(), password.getText().toString())
                        .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                            public void onComplete(Task<AuthResult> task) {
                                if (task.isSuccessful()) {
                                    // This activity is not finished, so pressing back from search
                                    // returns to sign-in.
                                    startActivity(new Intent(MainActivity.this, SearchActivity.class));
                                } else {
                                    Toast.makeText(MainActivity.this, "Sign in failed", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
    }
}
