/*
 * Shows the price that SearchActivity last stored in its static price field, followed by a euro
 * sign, and opens ParkedActivity when the pay button is tapped.
 */
package com.example.cityparking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class PayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);

        TextView priceView = findViewById(R.id.price);
        // A double joined with a string prints its decimal form, so a price of 30 shows as
        // "30.0€".
        priceView.setText(SearchActivity.price + "€");

        Button payButton = findViewById(R.id.payButton);

        payButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(PayActivity.this, ParkedActivity.class));
            }
        });
    }
}
