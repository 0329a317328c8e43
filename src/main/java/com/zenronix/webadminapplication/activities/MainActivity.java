/*
 * Sets the activity layout and, on a first creation only, puts AddEmployeeFragment into
 * nav_host_fragment. After a recreation the fragment manager restores the screen that was showing,
 * so the check keeps it from being replaced by a fresh form.
 */
package com.zenronix.webadminapplication.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenronix.webadminapplication.R;
import com.zenronix.webadminapplication.ui.add_employee.AddEmployeeFragment;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new AddEmployeeFragment()).commit();
        }
    }
}
