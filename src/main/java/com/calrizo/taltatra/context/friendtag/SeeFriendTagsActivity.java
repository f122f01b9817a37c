/*
 * Lists the member's tag names in a plain list and returns the picked name to the caller. The
 * names are fetched over gRPC when the screen's data is set up, and the response appends them to
 * the list the adapter reads. A tap finishes the screen with RESULT_OK and puts the name under
 * "tagName".
 */
package com.calrizo.taltatra.context.friendtag;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.http.TaskManager;

import java.util.ArrayList;
import java.util.List;

import cn.taltatra.heliao.idl.taggroup.FriendTagGroup;

/**
 * The member's tags, to put a friend under one: picking a tag returns its name ("tagName").
 */
public class SeeFriendTagsActivity extends BaseActivity {
    private ListView tagListView;
    private final List<String> tagNames = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private final int requestId = TaskManager.nextRequestId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_see_friend_tags);
    }

    @Override
    protected void findView() {
        super.findView();
        setTextValue("选择标签");
        tagListView = (ListView) findViewById(R.id.tag_list_view);
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter reads tagNames directly, so later additions show up after
        // notifyDataSetChanged.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, tagNames);
        tagListView.setAdapter(adapter);
        // The request is sent only when checkGrpcBeforeInvoke accepts the id.
        if (checkGrpcBeforeInvoke(requestId)) {
            grpcController.getTagInfo(requestId, 1, 100);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        tagListView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            // The position indexes tagNames directly, matching the adapter's order.
            data.putExtra("tagName", tagNames.get(position));
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @Override
    public void onSuccess(int requestCode, Object response) {
        super.onSuccess(requestCode, response);
        // Any other response is passed only to the base class.
        if (response instanceof FriendTagGroup.GetTagInfoResponse) {
            for (FriendTagGroup.TagInfo tag : ((FriendTagGroup.GetTagInfoResponse) response).getTagInfosList()) {
                tagNames.add(tag.getName());
            }
            adapter.notifyDataSetChanged();
        }
    }
}
