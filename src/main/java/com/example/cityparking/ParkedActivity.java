package com.example.cityparking;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Date;

public class ParkedActivity extends AppCompatActivity {

    long elapsedTime;
    long startTime;
    /**
     * Remaining time in minutes, static so every instance shares it; it starts at one hour.
     */
    static long totalTime = 60;
    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parked);

        this.textView = findViewById(R.id.time);
        this.startTime = System.currentTimeMillis();
        this.elapsedTime = (new Date().getTime() - this.startTime);

        Button extendTimeButton = findViewById(R.id.extendButton);

        extendTimeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Each extension adds one hour, since totalTime counts minutes.
                totalTime += 60;

                startActivity(new Intent(ParkedActivity.this, PayActivity.class));
            }
        });

    }

    // Remaining time (in minutes) drops by each full minute that has passed since the last update.
    public boolean onTouchEvent(MotionEvent event) {
        elapsedTime = (new Date().getTime() - this.startTime);
        if(elapsedTime >= 60000) {
            totalTime -= elapsedTime / 60000;
            // The clock moves on by the minutes taken off, so the part of a minute left still counts.
            startTime += elapsedTime / 60000 * 60000;
            elapsedTime %= 60000;
        }

        // Shown as hours and minutes, e.g. 125 gives "2h5m".
        this.textView.setText(totalTime/60 +"h"+ totalTime%60 +"m");

        // Returning false leaves the touch unconsumed.
        return false;
    }


}
