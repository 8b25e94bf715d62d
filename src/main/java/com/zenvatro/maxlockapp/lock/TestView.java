/*
 * Activity whose only work is showing layout_remove_app as its content.
 */
package com.zenvatro.maxlockapp.lock;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.applock.smartlock.protector.lock.R;

public class TestView extends AppCompatActivity {
    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_remove_app);

    }
}
