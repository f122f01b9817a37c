/*
 * Binds a list of Contact objects to search-result rows, reusing each inflated row through a
 * ViewHolder kept in the view's tag. getView fills in the avatar through the shared ImageLoader
 * with CacheManager.avatarOptions, the name, one line that joins job and company, a badge chosen
 * by account type, and a real-name icon. Every optional view is set one way or the other on each
 * bind, so a recycled row carries nothing over from the contact it showed before. The list passed
 * to the constructor is kept by reference, not copied.
 */
package com.calrizo.taltatra.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.Contact;
import com.calrizo.taltatra.cache.CacheManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ContactSearchAdapter extends BaseAdapter {
	Context context;
	/**
	 * Read directly by getCount and getView, so it must not be null.
	 */
	List<Contact> contacts;

	public ContactSearchAdapter(Context context, List<Contact> contacts) {
		super();
		this.context = context;
		this.contacts = contacts;
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes when entries before it are added
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view = null;
		// A null convertView means a new row, so its children are looked up once and stored in the
		// tag; a recycled row takes its holder back from the tag.
		if (null == convertView) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.contact_search_list_item, null);

			holder.avatar = (ImageView) view.findViewById(R.id.avatar);
			holder.nameText = (TextView) view.findViewById(R.id.nameText);
			holder.vipIcon = (ImageView) view.findViewById(R.id.vip_icon);
			holder.realNameIcon = (ImageView) view
					.findViewById(R.id.real_name_icon);
			holder.jobText = (TextView) view.findViewById(R.id.job_text);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		Contact contact = contacts.get(position);
		if (null != contact) {
			String face = contact.getContactface();
			int accountType = contact.getAccountType();
			boolean realName = contact.isRealname();
			String contactName = contact.getName();
			String job = contact.getJob();
			String company = contact.getCompany();

			// A null or empty face address cancels any load still pending for this ImageView and
			// clears the image, so a recycled row does not show the previous contact's avatar.
			if (!TextUtils.isEmpty(face) && null != holder.avatar) {
				ImageLoader loader = ImageLoader.getInstance();
				try {
					loader.displayImage(face, holder.avatar, CacheManager.avatarOptions);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (null != holder.avatar) {
				ImageLoader.getInstance().cancelDisplayTask(holder.avatar);
				holder.avatar.setImageDrawable(null);
			}
			holder.nameText.setText(contactName);

			// Job and company become one line: job "Engineer" with company " Acme " gives
			// "Engineer / Acme", and with no job the line is just "Acme". Only the company is
			// trimmed.
			if (!TextUtils.isEmpty(job)) {
				holder.jobText.setText(job);
			} else {
				holder.jobText.setText("");
			}

			if (!TextUtils.isEmpty(company)) {
				if (!TextUtils.isEmpty(holder.jobText.getText().toString())) {
					holder.jobText.setText(holder.jobText.getText().toString()
							+ " / " + company.trim());
				} else {
					holder.jobText.setText(company.trim());
				}
			}
			// The line is hidden only when both raw fields are null or empty; this test uses the
			// untrimmed values.
			if (TextUtils.isEmpty(job) && TextUtils.isEmpty(company)) {
				holder.jobText.setVisibility(View.GONE);
			} else {
				holder.jobText.setVisibility(View.VISIBLE);
			}

			// Types 1, 2 and 3 pick the silver, gold and platinum badge drawables; 0 and any other
			// value hide the badge.
			switch (accountType) {
			case 0:
				holder.vipIcon.setVisibility(View.GONE);
				break;
			case 1:
				holder.vipIcon.setVisibility(View.VISIBLE);
				holder.vipIcon
						.setImageResource(R.drawable.icon_renhevip_silver);
				break;
			case 2:
				holder.vipIcon.setVisibility(View.VISIBLE);
				holder.vipIcon.setImageResource(R.drawable.icon_renhevip_gold);
				break;
			case 3:
				holder.vipIcon.setVisibility(View.VISIBLE);
				holder.vipIcon
						.setImageResource(R.drawable.icon_renhevip_platinum);
				break;

			default:
				holder.vipIcon.setVisibility(View.GONE);
				break;
			}

			// The real-name icon shows only for types of zero or below, which always hide the
			// badge, so the two icons never show together.
			if (realName && accountType <= 0) {
				holder.realNameIcon.setVisibility(View.VISIBLE);
				holder.realNameIcon.setImageResource(R.drawable.icon_smrz_gray);
			} else {
				holder.realNameIcon.setVisibility(View.GONE);
			}
		}

		return view;
	}

	/**
	 * Child views of one inflated row, looked up once and reused on every bind of that row.
	 */
	class ViewHolder {
		ImageView avatar;
		TextView nameText;
		ImageView vipIcon;
		ImageView realNameIcon;
		TextView jobText;

	}
}
