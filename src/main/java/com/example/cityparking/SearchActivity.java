/*
 * Lists three fixed parking places on three buttons, but first sends a visitor with no signed-in
 * user to MainActivity. Tapping a place works out a price from that place's hourly rate and its
 * minutes field, stores it in the static price, and opens PayActivity. The search button only
 * makes the place buttons visible.
 */
package com.example.cityparking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

import java.util.LinkedList;
import java.util.List;

public class SearchActivity extends AppCompatActivity {

    /**
     * Each place is a pair: index 0 is the label and index 1 is the hourly rate, whose last three
     * characters are the unit suffix stripped before parsing.
     */
    private final String[] lugar1 = {"Rua ----", "2€/H" };
    private final String[] lugar2 = {"Forum - Parque Subteraneo", "1.5€/H" };
    private final String[] lugar3 = {"Praça ---" , "3€/H" };

    /**
     * The lists of places, buttons and minutes fields run in parallel, so position i in each
     * refers to the same place and their add order must match.
     */
    private List<String[]> lugares = new LinkedList<>();

    List<Button> buttons = new LinkedList<>();

    List<TextView> minutos = new LinkedList<>();

    /**
     * Static, so the last computed price outlives this activity instance and can be read through
     * the class name.
     */
    public static double price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        FirebaseAuth autentication = FirebaseAuth.getInstance();
        if (autentication.getCurrentUser() == null) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }


        lugares.add(lugar1);
        lugares.add(lugar2);
        lugares.add(lugar3);


        buttons.add(findViewById(R.id.lugar1));
        buttons.add(findViewById(R.id.lugar2));
        buttons.add(findViewById(R.id.lugar3));

        minutos.add(findViewById(R.id.min1));
        minutos.add(findViewById(R.id.min2));
        minutos.add(findViewById(R.id.min3));


        // One listener serves all three buttons; the tapped button's index picks its place and its
        // minutes field.
        View.OnClickListener reservarListner = new View.OnClickListener() {
            public void onClick(View view) {
                // Only the three place buttons get this listener, so the index is 0 to 2.
                int lugar = buttons.indexOf(view);

                // The numeric value is the text without its last four characters.
                for(TextView txtView : minutos) {
                    if (txtView != minutos.get(lugar) || txtView.getText().subSequence(0, txtView.getText().length() -4).toString().equals("0"))
                        continue;
                    // The price is the place's hourly rate (its text without "€/H") times the hours
                    // reserved; if the field reads "0", price keeps its previous value. Non-numeric
                    // text throws NumberFormatException.
                    String rate = lugares.get(lugar)[1];
                    // For example, minutes digits "90" at rate "2€/H" give 90 * 2.0 / 60 = 3.0.
                    price = Integer.parseInt( txtView.getText().subSequence(0, txtView.getText().length() -4).toString() )
                            * Double.parseDouble(rate.substring(0, rate.length() -3)) / 60;
                }

                startActivity(new Intent(SearchActivity.this, PayActivity.class));
            }
        };

        int i = 0;
        for(Button button : buttons) {

            // The counter i walks in step with the button loop, giving each button its place's
            // label and rate on two lines.
            button.setText( lugares.get(i)[0] + "\n" + lugares.get(i)[1] );
            button.setOnClickListener(reservarListner);
            i++;
        }

        Button searchButton = findViewById(R.id.searchButton);

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search only reveals the buttons; it does not filter or reload the places.
                for (Button btn : buttons) {
                    btn.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
