/*
 * Blocks input containing a space or comma: filter returns "" to drop the whole inserted text, or
 * null to accept it unchanged.
 */
package com.calrizo.taltatra.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TagInputFilter implements InputFilter {

    protected Pattern pattern;

	public TagInputFilter() {
		super();
		pattern = Pattern.compile("[ ,]");
	}
    
	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {

		// The whole source is searched, not only the range from start to end.
		Matcher matcher = pattern.matcher(source);
        
        if (matcher.find()) { 
        	return "";
        } else { 
        	return null;
        } 
	}

}
