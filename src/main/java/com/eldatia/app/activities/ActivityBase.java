/*
 * Base of every screen: sets the window up, inflates the subclass's layout, binds its views and
 * then calls initData, initViews and initListeners in that order. It also holds what the screens
 * share: the preferences, the interstitial ad, snackbars, the progress dialog, the exit dialog and
 * the store page.
 */
package com.eldatia.app.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.eldatia.app.R;
import com.eldatia.app.utils.PreferenceManager;
import com.eldatia.app.utils.Util;
import com.google.android.gms.ads.InterstitialAd;

public abstract class ActivityBase extends AppCompatActivity {

    protected PreferenceManager preferenceManager;
    protected InterstitialAd interstitial;
    private ProgressDialog progressDialog;

    protected abstract void setWindowType();

    protected abstract int getLayoutResource();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initListeners();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowType();
        setContentView(getLayoutResource());
        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager(this);
        interstitial = new InterstitialAd(this);
        initData(savedInstanceState);
        initViews(savedInstanceState);
        initListeners();
    }

    /**
     * Shows the interstitial when asked to and one has loaded.
     */
    protected void showAd(boolean show) {
        if (show && interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    public void SnakBar(int code, String message) {
        Util.ShowSnakBar(code, message, this);
    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = Util.createProgressDialog(this);
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Asks the user to rate the app before leaving: rating is remembered and opens the store page,
     * exit closes the screen.
     */
    protected void showExitDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        preferenceManager.setHasRated(true);
                        GotoPlayStore();
                    }
                })
                .setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    protected void GotoPlayStore() {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
    }
}
