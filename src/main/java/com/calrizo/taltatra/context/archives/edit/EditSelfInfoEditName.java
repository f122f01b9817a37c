package com.calrizo.taltatra.context.archives.edit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.utils.ToastUtil;

/**
 * 编辑姓名: the "name" extra is shown for editing; save gives the new name back under "name"
 * (the caller sends it to the server with the rest of the basic info).
 */
public class EditSelfInfoEditName extends EditBaseActivity {

    private EditText nameEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.edit_self_info_name, R.string.personal_info_name);
    }

    @Override
    protected void findView() {
        super.findView();
        nameEdit = (EditText) findViewById(R.id.name_edt);
    }

    @Override
    protected void initData() {
        super.initData();
        String name = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            nameEdit.setText(name);
            nameEdit.setSelection(name.length());
        }
    }

    @Override
    public void confirmExit() {
        super.confirmExit();
        finish();
    }

    @Override
    public void saveProfile() {
        super.saveProfile();
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showTextToast(this, getString(R.string.edit_name_empty));
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("name", name));
        finish();
    }
}
