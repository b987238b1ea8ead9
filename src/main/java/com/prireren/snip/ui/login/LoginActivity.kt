/*
 * Hosts the sign-up screen: it styles the system bars, inflates a single fragment container, pads
 * that container for system insets and adds a WebSignUpFragment into it.
 */
package com.prireren.snip.ui.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import com.prireren.snip.R
import app.login.WebSignUpFragment
import app.ui.util.StatusBarStyler

class LoginActivity : AppCompatActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		StatusBarStyler.applySystemBarStyle(this, isDarkBackground = false)
		super.onCreate(savedInstanceState)
		setContentView(R.layout.fragment_container)
		StatusBarStyler.lockOrientationForDevice(this)
		val fragmentContainerView = findViewById<FragmentContainerView>(R.id.fragment_container)
		StatusBarStyler.bindInsetsPadding(this, fragmentContainerView)

		// The fragment is added only on first creation, because after recreation the fragment
		// manager restores the existing one and adding again would stack a second copy.
		if (savedInstanceState == null) {
			supportFragmentManager.commit {
				add(R.id.fragment_container, WebSignUpFragment())
			}
		}
	}
}
