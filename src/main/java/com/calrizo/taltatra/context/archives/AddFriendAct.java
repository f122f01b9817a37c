/*
 * Lets the signed-in member send a friend request with an editable greeting. The message box
 * starts with a greeting naming the member, and the send item of the options menu posts it in the
 * background. The answer then decides whether the screen closes. The loading dialog shown before
 * the request is hidden in onPostExecute whatever the outcome.
 */
package com.calrizo.taltatra.context.archives;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.GeneralBean;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.http.HttpUtil;
import com.calrizo.taltatra.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks a member to be a friend, with a greeting. Extras: mSid (the member), friendName,
 * addfriend_from and position (the list it was opened from).
 */
public class AddFriendAct extends BaseActivity {
    private EditText messageEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_add_friend, R.string.archive_add_friend);
    }

    @Override
    protected void findView() {
        messageEdit = (EditText) findViewById(R.id.add_friend_message);
    }

    @Override
    protected void initData() {
        UserInfo me = getTaltatraApplication().getCurrentUser();
        // Requires a current user; the greeting string takes the member's own name as its one
        // argument.
        messageEdit.setText(getString(R.string.add_friend_greeting, me.getName()));
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Made visible each time the menu is prepared, however the menu itself declares the item.
        menu.findItem(R.id.item_send).setVisible(true);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_send) {
            send();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void send() {
        UserInfo me = getTaltatraApplication().getCurrentUser();
        Map<String, Object> params = new HashMap<>();
        params.put("sid", me.getSid());
        params.put("adSId", me.getAdSId());
        params.put("viewSId", getIntent().getStringExtra("mSid"));
        // Leading and trailing spaces are trimmed; an empty box still sends an empty message.
        params.put("message", messageEdit.getText().toString().trim());
        showMaterialLoadingDialog();
        new AsyncTask<Void, Void, GeneralBean>() {
            @Override
            protected GeneralBean doInBackground(Void... voids) {
                // Any failure in the request becomes null here, which onPostExecute reports as a
                // network error.
                try {
                    return HttpUtil.request(Constants.Http.ADD_FRIEND, params, GeneralBean.class, AddFriendAct.this);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(GeneralBean result) {
                hideMaterialLoadingDialog();
                if (result == null) {
                    ToastUtil.showNetworkError(AddFriendAct.this);
                } else if (result.getState() == 1) {
                    ToastUtil.showToast(AddFriendAct.this, R.string.add_friend_sent);
                    finish();
                } else {
                    ToastUtil.showToast(AddFriendAct.this, result.getErrorInfo());
                }
            }
        }.execute();
    }
}
