/*
 * Hosts the sign-up page by inflating a fragment container and placing in it a UrlFragment, which
 * receives the sign-up URL from Endpoints through its arguments.
 */
package com.prireren.snip.ui.login

import a0.k_2
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.prireren.snip.R
import config.Endpoints
import web.UrlFragment

class SignUpActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_container)

        // Applied only on Android 8.0 and 8.1
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {

            k_2.v(window.decorView)
        }

        // The fragment is added only on first creation, because after recreation the
        // FragmentManager restores the existing fragment and adding another would stack a
        // duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                val url = Endpoints.instance.signUpUrl()
                val fragment: Fragment = UrlFragment()
                // The fragment reads the address from this "url" argument.
                fragment.arguments = bundleOf(Pair("url", url))
                add(R.id.fragment_container, fragment)
            }
        }
    }
}
