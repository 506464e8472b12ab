/*
 * Shows the policy-acceptance layout after the consent check, gives the accept button initial
 * focus and hands its clicks to an AcceptPoliciesClickListener built with this activity. Links in
 * the policy text go through PolicyLinkMethod with argument 1. Unlike the other setup screens, it
 * extends AppCompatActivity directly.
 */
package com.obdarel.eazytype.nepali.free.setup;

import app.setup.PolicyLinkMethod;
import app.setup.AcceptPoliciesClickListener;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.obdarel.eazytype.nepali.free.R;

import consent.ConsentChecker;

import androidx.appcompat.app.AppCompatActivity;

public class AcceptPoliciesActivity extends AppCompatActivity {
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		ConsentChecker.checkConsent(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_policies_acceptance);
		Button acceptButton = (Button) findViewById(R.id.acceptButton);
		acceptButton.requestFocus();
		acceptButton.setOnClickListener(new AcceptPoliciesClickListener(this));
		TextView linkTextView = (TextView) findViewById(R.id.policyLinkText);
		linkTextView.setMovementMethod(new PolicyLinkMethod(this, 1));
	}
}
