package com.calrizo.taltatra.context.relationship;

import android.os.Bundle;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;

/**
 * 附近的人: adding contacts found nearby (LBS). No code lists them; the screen shows its title.
 */
public class NearbyActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.activity_add_contacts_source, R.string.add_contacts_from_nearby);
	}
}
