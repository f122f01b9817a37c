/*
 * Shows the signed-in user's list of blocked members, loaded in the background by BlacklistTask
 * into blacklistData, which BlacklistAdapter renders as rows with avatar, name, title and company.
 * A tap opens that member's resume preview. A long press asks for confirmation and then runs
 * RemoveBlackListTask, which posts the user's sid, adSId and the blocked member's sid to the
 * remove endpoint. On success the row is dropped locally, or the list is reloaded if the row can't
 * be found, a broadcast reports the member as no longer shielded, and RenmaiQuanUtils stores that
 * state. The bottom-right button broadcasts a reload action and returns to the main tab activity.
 */
package com.calrizo.taltatra.context.more;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.fragment.TabMainFragmentActivity;
import com.calrizo.taltatra.context.personal.resume.PreviewResumeActivity;
import com.calrizo.taltatra.context.template.ActivityTemplate;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.dto.MessageBoardOperation;
import com.calrizo.taltatra.http.HttpUtil;
import com.calrizo.taltatra.utils.FadeUtil;
import com.calrizo.taltatra.utils.MaterialDialogsUtil;
import com.calrizo.taltatra.utils.RenmaiQuanUtils;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.view.Button;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class ShieldListActivity extends BaseActivity {
    private RelativeLayout loadingLayout;
    private ListView listView;
    private LinearLayout emptyLayout;
    /**
     * One map per blocked member, read through the keys "avatar_path", "name", "title", "company"
     * and "sid". It is created once in initData and then only mutated in place, because the
     * adapter reads this same instance.
     */
    private List<Map<String, Object>> blacklistData;
    private BlacklistAdapter blacklistAdapter;
    /**
     * -1 means no row is chosen. Both a tap and a confirmed removal set it, and
     * RemoveBlackListTask reads it when it is constructed.
     */
    private int selectedPosition = -1;
    private Button homeButton;
    /**
     * Set to null after its first hide, so later reloads don't touch the overlay again.
     */
    private FadeUtil fadeUtil;
    /**
     * Overwritten on each long press and read later by the dialog's positive callback.
     */
    private String blockedSid;

    private class ViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView titleView;
        TextView subtitleView;
        TextView companyView;
    }

    /**
     * selectedPosition 不为 -1 时移除该位置的行，否则重新加载列表。
     */
    private void removeBlacklistItem(int selectedPosition) {
        // The index comes from indexOf, so -1 means no equal map is left in the list. In that case
        // the list is refetched instead of removing a wrong row. Example: the row found at index 3
        // removes entry 3, while a row that has vanished gives -1 and calls loadBlacklist.
        if (selectedPosition != -1) {
            blacklistData.remove(selectedPosition);
            blacklistAdapter.notifyDataSetChanged();
            // Removing the last row swaps in the empty view, the same way loadBlacklist handles an
            // empty result.
            if (blacklistData.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        } else {
            loadBlacklist();
        }
    }

    private class BlacklistAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count follows blacklistData directly, so each change to that list must be
            // followed by notifyDataSetChanged.
            return blacklistData.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position boxed as an Integer, not the row map; callers index
            // blacklistData themselves.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated once and its child views are cached in the tag; recycled rows
            // reuse the holder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(ShieldListActivity.this).inflate(R.layout.recommend_item, null);
                holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar_image);
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                holder.titleView = (TextView) convertView.findViewById(R.id.title);
                holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
                holder.companyView = (TextView) convertView.findViewById(R.id.company);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String avatar_path = (String) blacklistData.get(position).get("avatar_path");
            // A null or empty path sets the placeholder explicitly, so a recycled row never keeps
            // a previous member's avatar. Otherwise ImageLoader loads the image asynchronously
            // with the shared CacheManager options.
            if (avatar_path == null || "".equals(avatar_path)) {
                holder.avatarView.setImageDrawable(getResources().getDrawable(R.drawable.list_avatar));
            } else {
                if (holder.avatarView != null) {
                    ImageLoader loader = ImageLoader.getInstance();
                    try {
                        loader.displayImage(avatar_path, holder.avatarView, CacheManager.imageOptions, CacheManager.loadingListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            holder.nameView.setText((String) blacklistData.get(position).get("name"));
            String title = (String) blacklistData.get(position).get("title");
            String company = (String) blacklistData.get(position).get("company");
            // All three views are made visible first, because a recycled row may still hide them
            // from an earlier binding. An empty title then hides both the title and subtitle,
            // while an empty company hides only the company.
            holder.titleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.companyView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(title)) {
                holder.titleView.setVisibility(View.GONE);
                holder.subtitleView.setVisibility(View.GONE);
            } else {
                holder.titleView.setText(title);
            }
            if (TextUtils.isEmpty(company)) {
                holder.companyView.setVisibility(View.GONE);
            } else {
                holder.companyView.setText(company);
            }
            return convertView;
        }
    }


    /**
     * 加载屏蔽列表数据
     */
    private void loadBlacklist() {
        // Runs on a new cached thread pool instead of AsyncTask's default serial executor;
        // onDataBack receives the fetched rows.
        new BlacklistTask(this, new BlacklistTask.IDataBack() {

            @Override
            public void onDataBack(List<Map<String, Object>> blacklistData) {
                // Only the first load has an overlay to hide.
                if (fadeUtil != null) {
                    fadeUtil.hide(loadingLayout);
                    fadeUtil = null;
                }
                // A null or empty result shows the empty layout and leaves the old blacklistData
                // contents in place.
                if (blacklistData != null && blacklistData.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    if (ShieldListActivity.this.blacklistData != null) {
                        // Clearing and then refilling keeps the list instance that the adapter
                        // reads.
                        ShieldListActivity.this.blacklistData.clear();
                    }
                    ShieldListActivity.this.blacklistData.addAll(blacklistData);
                    blacklistAdapter.notifyDataSetChanged();
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPre() {

            }
        }).executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 跳转
     */
    private void openPreview(AdapterView<?> parent, View view, int selectedPosition, long id) {
        // Guards against a stale position larger than the current list.
        if (selectedPosition < blacklistData.size() && blacklistData.get(selectedPosition) != null) {
            // The position is remembered and also passed to the preview.
            this.selectedPosition = selectedPosition;
            Object avatar_path = blacklistData.get(selectedPosition).get("avatar_path");
            String avatar = avatar_path == null ? "" : (String) avatar_path;
            // Passes the avatar (or "" if there is none), the name and the sid as strings;
            // String.valueOf turns a missing key into "null". It also passes a caller tag, a
            // from-type constant and the position.
            PreviewResumeActivity.Companion.startFromClass(ShieldListActivity.this, avatar, String.valueOf(blacklistData.get(selectedPosition).get("name")), String.valueOf(blacklistData.get(selectedPosition).get("sid")), "ShieldListActivity", Constants.FROM_TYPES[10], this.selectedPosition);
        }
    }

    @Override
    protected void findView() {
        super.findView();
        loadingLayout = (RelativeLayout) findViewById(R.id.loadding_layout);
        listView = (ListView) findViewById(R.id.listview);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        homeButton = (Button) findViewById(R.id.bottom_rightBtn);
    }

    @Override
    protected void initData() {
        super.initData();
        setTextValue(R.id.txtIvTitle, "不看TA的动态");
        blacklistData = new ArrayList<Map<String, Object>>();
        blacklistAdapter = new BlacklistAdapter();
        listView.setAdapter(blacklistAdapter);
        // 快速滚动
        SharedPreferences sharedPreferences = getSharedPreferences(TaltatraApplication.getInstance().getUserInfo().getSid() + "setting_info", Context.MODE_PRIVATE);
        if (sharedPreferences.getBoolean("fastscroll", false)) {
            listView.setFastScrollEnabled(true);
        }
        // The overlay is shown before the first load and hidden in onDataBack.
        fadeUtil = new FadeUtil(this, getResources().getString(R.string.txt_please_waiting));
        fadeUtil.show(loadingLayout);
        loadBlacklist();
    }

    @Override
    protected void initListener() {
        super.initListener();
        listView.setOnItemClickListener((parent, view, selectedPosition, id) -> openPreview(parent, view, selectedPosition, id));
        listView.setOnItemLongClickListener(new OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int selectedPosition, long id) {
                // Read now because the dialog callback runs later and uses this field.
                blockedSid = (String) blacklistData.get(selectedPosition).get("sid");
                MaterialDialogsUtil materialDialogsUtil = new MaterialDialogsUtil(ShieldListActivity.this);
                materialDialogsUtil.getBuilder("解除屏蔽").callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // This must come before the task is constructed, because
                        // RemoveBlackListTask reads blacklistData at selectedPosition in its field
                        // initializer.
                        ShieldListActivity.this.selectedPosition = selectedPosition;
                        // The argument order sid, adSId, blocked sid matches params[0], params[1]
                        // and params[2] in doInBackground.
                        new RemoveBlackListTask(blockedSid).executeOnExecutor(Executors.newCachedThreadPool(), TaltatraApplication.getInstance().getUserInfo().getSid(), TaltatraApplication.getInstance().getUserInfo().getAdSId(), blockedSid);
                    }

                    @Override
                    public void onNeutral(MaterialDialog dialog) {

                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {

                    }
                });
                materialDialogsUtil.show();
                // Returning true consumes the long press, so the item click handler does not also
                // fire.
                return true;
            }
        });
        homeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Broadcasts "load_renmaiquan_action" so its receivers reload.
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing TabMainFragmentActivity forward and
                // finishes the activities above it.
                Intent refresh = new Intent("load_renmaiquan_action");
                sendBroadcast(refresh);
                Intent intent = new Intent(ShieldListActivity.this, TabMainFragmentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startHlActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ActivityTemplate().init(this, R.layout.activity_template_touch);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private class RemoveBlackListTask extends AsyncTask<String, Void, MessageBoardOperation> {
        String senderSid;
        /**
         * Captures the row map itself rather than its index. After the network call, indexOf finds
         * where the row sits now, even if other rows moved in the meantime.
         */
        final Map<String, Object> row = blacklistData.get(selectedPosition);

        public RemoveBlackListTask(String senderSid) {
            this.senderSid = senderSid;
        }

        @Override
        protected MessageBoardOperation doInBackground(String... params) {
            Map<String, Object> parameters = new HashMap<String, Object>();
            // These keys are the request parameter names sent to the remove endpoint.
            parameters.put("sid", params[0]);
            parameters.put("adSId", params[1]);
            parameters.put("blockedMemberSId", params[2]);
            try {
                // Any exception is logged and the task falls through to return null, which
                // onPostExecute treats as a failure.
                return HttpUtil.request(Constants.Http.REMOVE_BLOCKED_MEMBER, parameters, MessageBoardOperation.class, ShieldListActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(MessageBoardOperation messageBoardOperation) {
            super.onPostExecute(messageBoardOperation);
            // Only state 1 counts as success; a null result or any other state shows an error
            // toast.
            if (messageBoardOperation != null && messageBoardOperation.getState() == 1) {
                removeBlacklistItem(blacklistData.indexOf(row));
                // Tells receivers of this action that senderSid is no longer shielded.
                Intent intent = new Intent("rmq_action_rmq_bolock_items");
                intent.putExtra("isShield", false);
                intent.putExtra("senderSid", senderSid);
                sendBroadcast(intent);
                // Saves the unshielded state locally for this sid.
                new RenmaiQuanUtils(ShieldListActivity.this).setShieldState(senderSid, false);
            } else {
                ToastUtil.showToast(ShieldListActivity.this, "发生未知错误");
            }

        }
    }
}
