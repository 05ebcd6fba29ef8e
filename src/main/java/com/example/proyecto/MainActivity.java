/*
 * Shows the main layout and adds a Tab3 fragment to the contenedor view, but only when no saved
 * state is being restored.
 */
package com.example.proyecto;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction().add(R.id.contenedor, new Tab3()).commit();
	}
}
