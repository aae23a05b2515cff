/*
 * Base activity that starts in-app billing on creation, loads a banner ad unless the "remove_ads"
 * product is owned, and offers a custom action bar and a stored language code. Billing callbacks
 * report status through short toasts, and a purchase hides the banner and rebuilds the options
 * menu. Admob_Init needs bp from onCreate and a content view holding R.id.adView.
 */
package com.lanmevel.stationcode;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lanmevel.helpers.CommonFunctions;
import com.lanmevel.helpers.Config;

public class CustomActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {
	public static final String TAG = "TrainBook";
	String language;
	BillingProcessor bp;
	static AdRequest adRequest;

	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Passing this as the handler routes the billing events to the callbacks below.
		bp = new BillingProcessor(this, Config.IN_APP_PUBLIC_KEY,  this);
		bp.initialize();
	}

	public void Admob_Init() {
		// Ads are requested only while "remove_ads" is not recorded as purchased.
		if (!bp.isPurchased("remove_ads")) {
			String android_id = android.provider.Settings.Secure.getString(getContentResolver(),
					Settings.Secure.ANDROID_ID);
			CommonFunctions.md5(android_id).toUpperCase();
			adView = findViewById(R.id.adView);
			// The request is kept in a static field, so every instance shares the most recent one.
			adRequest = new AdRequest.Builder().build();

			adView.loadAd(adRequest);

			// The banner is made visible only once an ad has actually loaded.
			adView.setAdListener(new AdListener() {
				public void onAdLoaded() {
					super.onAdLoaded();
					adView.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	private AdView adView;


	//
	// ActionBar Initiation
	//
	public void ActionBar_Init(String name, String desc, boolean backButton) {
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(backButton);
		// The default title is hidden so that only the inflated custom layout shows the name and
		// description.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setCustomView(R.layout.actionbar);
		View bar = getSupportActionBar().getCustomView();
		((TextView) bar.findViewById(R.id.actionbar_name)).setText(name);
		((TextView) bar.findViewById(R.id.actionbar_desc)).setText(desc);

	}

	private void showToast(String message) {
		Toast.makeText(CustomActivity.this, message, Toast.LENGTH_SHORT).show();
	}

	public String getLanguage() {
		// With no language set, it defaults to "2" and keeps that value.
		if(language==null){language="2"; }
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}



	@Override
	public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
		// Rebuilding the menu lets purchase-dependent items refresh.
		invalidateOptionsMenu();
		adView.setVisibility(View.GONE);
		Toast.makeText(CustomActivity.this, "Purchased successful.", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onPurchaseHistoryRestored() {
		showToast("Purchase History Restored");
	}
	@Override
	public void onBillingError(int errorCode, @Nullable Throwable error) {
		showToast("Billing Error");
	}
	@Override
	public void onBillingInitialized() {
		showToast("Billing Initialized");
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The billing processor sees the result first, and only results it does not handle reach
		// the superclass.
		if (!bp.handleActivityResult(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
	}
}
