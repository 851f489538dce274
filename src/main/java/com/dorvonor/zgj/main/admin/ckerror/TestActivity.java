/*
 * Shows the activity_test2 layout and does nothing else.
 */
package com.dorvonor.zgj.main.admin.ckerror;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dorvonor.zgj.R;

public class TestActivity extends AppCompatActivity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test2);
	}
}
