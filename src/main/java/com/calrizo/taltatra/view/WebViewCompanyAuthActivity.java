package com.calrizo.taltatra.view;

/**
 * The company search page where a job's company is certified: the web page of extra url, as
 * WebViewActWithTitle shows it.
 */
public class WebViewCompanyAuthActivity extends WebViewActWithTitle {
}
