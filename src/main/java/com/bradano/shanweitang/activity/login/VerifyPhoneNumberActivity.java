/*
 * Shows the phone-number verification screen by inflating its layout; it binds no views and
 * handles no input.
 */
package com.bradano.shanweitang.activity.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bradano.shanweitang.R;

public class VerifyPhoneNumberActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_phone_number);
    }
}
