/*
 * Splash screen that builds a SplashViewModel from the radios repository and the "abss"
 * preferences. It asks the view model to update its data, passing the assets and the current
 * network state, and opens the main activity when the view model's loaded value emits.
 */
package com.garbeno.abssstations.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.garbeno.peruredaleluya.R
import app.attrs.AppComponents
import di.Navigation
import app.splash.SplashViewModel
import util.NetworkUtils

class SplashScreenActivity : AppCompatActivity() {

    private lateinit var viewModel: SplashViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash_screen)

        viewModel =
            ViewModelProvider(this, createViewModelFactory()).get(SplashViewModel::class.java)
        // Any emission triggers navigation; the emitted value itself is ignored.
        viewModel.loaded.observe(this) {
            navigateToMain()
        }

        val isConnected = NetworkUtils.isConnected(applicationContext)

        viewModel.updateData(applicationContext.assets, isConnected)
    }

    private fun navigateToMain() {
        startActivity(Intent(applicationContext, Navigation.mainActivityClass()))
        // Finishes the splash screen, so Back from the main activity does not return to it.
        finishAfterTransition()
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        // The same preferences file that ARApplication uses for the install id.
        val preferences = getSharedPreferences("abss", MODE_PRIVATE)
        val repository = AppComponents.radiosRepository()

        return SplashViewModel.SplashViewModelFactory(repository, preferences)
    }
}
