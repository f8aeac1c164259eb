/*
 * Runs a payment inside a WebView. onCreate takes the start page and three end-page URLs from
 * intent extras, loads the start page and passes every page start to pageReached. pageReached
 * compares the URL by prefix with the success, failure and error URLs, in that order, and closes
 * the screen with a matching toast on the first hit. Any other URL lets browsing go on.
 */
package com.galrera.comuteparent.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.galrera.comuteparent.R;

/**
 * Shows the payment gateway's page for the subscription. The screen closes with a message when
 * the page reaches the success, failure or error URL that getPaymentLink returned.
 */
public class PaymentActivity extends AppCompatActivity {

    WebView paymentwebview;
    String paymentURL, paymentSuccessURL, paymentFailureURL, paymentErrorURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        paymentURL = getIntent().getStringExtra("paymentURL");
        paymentSuccessURL = getIntent().getStringExtra("paymentSuccessURL");
        paymentFailureURL = getIntent().getStringExtra("paymentFailureURL");
        paymentErrorURL = getIntent().getStringExtra("paymentErrorURL");

        paymentwebview = (WebView) findViewById(R.id.paymentwebview);
        // The gateway's pages run with JavaScript and DOM storage enabled.
        paymentwebview.getSettings().setJavaScriptEnabled(true);
        paymentwebview.getSettings().setDomStorageEnabled(true);
        paymentwebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The check happens at page start, before the end page loads, so the screen closes
                // as soon as navigation to it begins.
                pageReached(url);
            }
        });
        paymentwebview.loadUrl(paymentURL);
    }

    /** Closes the screen with the outcome once the gateway reaches one of its end pages. */
    void pageReached(String url) {
        // isFinishing stops a second toast when another page start, such as a redirect, arrives
        // after finish was already called.
        if (isFinishing() || url == null) {
            return;
        }
        // A prefix match means query strings added to an end URL still count: with a success URL
        // ending "/ok", a page ending "/ok?txn=5" is a success. A null end URL is skipped.
        if (paymentSuccessURL != null && url.startsWith(paymentSuccessURL)) {
            Toast.makeText(this, "Payment successful", Toast.LENGTH_LONG).show();
            finish();
        } else if (paymentFailureURL != null && url.startsWith(paymentFailureURL)) {
            Toast.makeText(this, "Payment failed", Toast.LENGTH_LONG).show();
            finish();
        } else if (paymentErrorURL != null && url.startsWith(paymentErrorURL)) {
            Toast.makeText(this, "Payment error", Toast.LENGTH_LONG).show();
            finish();
        }
    }
}
