package com.brivivan.qzf.paytypesdk.activity;

/**
 * The web cashier: shows the page of the "url" extra, as UrlWebActivity does.
 */
public class SandWebActivity extends UrlWebActivity {
}
