package com.brivivan.qzf.paytypesdk.activity;

import android.os.Bundle;

/**
 * The quick-pay page: shows the page of the "data" extra, as UrlWebActivity shows its "url".
 */
public class H5KjWebActivity extends UrlWebActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", getIntent().getStringExtra("data"));
        super.onCreate(savedInstanceState);
    }
}
