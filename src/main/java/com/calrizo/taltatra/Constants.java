package com.calrizo.taltatra;

/**
 * The app's constants under their other package: the same class as contants.Constants.
 */
public class Constants extends com.calrizo.taltatra.contants.Constants {
}
