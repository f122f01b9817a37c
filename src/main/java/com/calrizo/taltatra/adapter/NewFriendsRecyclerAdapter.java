/*
 * Binds friend-request entries to the rows of a BaseQuickAdapter list. convert first reads the
 * request's read state, status and source, then the requester's profile. From these it fills the
 * avatar or an initials badge, the name, account-type and real-name badges, a title/company line,
 * a source label, the request message and either an action button or status text. Only clicks on
 * the action button are forwarded, through the adapter's child-click registration. A request that
 * has no user info stops after the divider and the read marker are set.
 */
package com.calrizo.taltatra.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.NFuserInfo;
import com.calrizo.taltatra.bean.NewFriendsInfo;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.view.Button;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.MessageFormat;
import java.util.List;

public class NewFriendsRecyclerAdapter extends BaseQuickAdapter<NewFriendsInfo, BaseViewHolder> {

    public NewFriendsRecyclerAdapter(@Nullable List<NewFriendsInfo> data) {
        super(R.layout.item_new_friend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewFriendsInfo item) {
        boolean readState = item.isReadState();
        int status = item.getStatus();
        String fromContent = item.getFromContent();// 来源
        int fromType = item.getFromType();
        NFuserInfo userInfo = item.getUserInfo();

        // Subtracting the header count turns the adapter position into an mData index; for
        // example, with one header and 5 items, position 5 is index 4, which equals size - 1, so
        // its divider is hidden.
        int adapterPosition = helper.getAdapterPosition();
        // The divider is visible on every data row except the last one.
        helper.getView(R.id.lineReadMess1).setVisibility(adapterPosition - getHeaderLayoutCount() < mData.size() - 1 ? View.VISIBLE : View.GONE);

        helper.setBackgroundRes(R.id.ivStatsus, readState ? R.drawable.todo_alert : R.color.bg_holo_light);

        // Everything below needs the requester's profile, so binding ends here when it is missing.
        if (userInfo == null) {
            return;
        }

        String userface = userInfo.getUserface();
        int accountType = userInfo.getAccountType();
        boolean realName = userInfo.isRealName();
        String title = userInfo.getTitle();
        String company = userInfo.getCompany();
        int type = userInfo.getType();
        int colorIndex = userInfo.getColorIndex();
        String shortName = userInfo.getShortName();

        ImageView imageView = helper.getView(R.id.image_view);
        TextView shortNameTextView = helper.getView(R.id.tv_short_name);

        // Types 1 and 2 show an initials badge instead of a photo; colorIndex picks its background
        // from Constants.avatarBackgrounds, so it must be a valid index into that array.
        if (type == 1 || type == 2) {
            imageView.setVisibility(View.GONE);
            shortNameTextView.setVisibility(View.VISIBLE);
            shortNameTextView.setBackgroundResource(Constants.avatarBackgrounds[colorIndex]);
            shortNameTextView.setText(shortName);
        } else {
            imageView.setVisibility(View.VISIBLE);
            shortNameTextView.setVisibility(View.GONE);

            // An empty face URL skips loading; loader exceptions are caught and printed, so one
            // bad image does not stop the rest of the row from binding.
            if (!TextUtils.isEmpty(userface)) {
                try {
                    ImageLoader.k().d(userface, imageView, CacheManager.imageOptions);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        helper.setText(R.id.name, userInfo.getName());

        ImageView acctypeImage = helper.getView(R.id.acctypeImage);
        // Account types 1 to 3 each get their own icon, while 0 and any other value hide it.
        switch (accountType) {
            case 0:
                acctypeImage.setVisibility(View.GONE);
                break;
            case 1:
                acctypeImage.setVisibility(View.VISIBLE);
                acctypeImage.setImageResource(R.drawable.friend_renmai_project_iocn);
                break;
            case 2:
                acctypeImage.setVisibility(View.VISIBLE);
                acctypeImage.setImageResource(R.drawable.friend_renmai_staff_iocn);
                break;
            case 3:
                acctypeImage.setVisibility(View.VISIBLE);
                acctypeImage.setImageResource(R.drawable.friend_renmai_department_icon);
                break;
            default:
                acctypeImage.setVisibility(View.GONE);
                break;
        }

        ImageView realNameImage = helper.getView(R.id.realNameImage);
        // The real-name badge needs a verified user whose account type is 0 or below, so it never
        // appears together with an account-type icon.
        if (realName && accountType <= 0) {
            realNameImage.setVisibility(View.VISIBLE);
            realNameImage.setImageResource(R.drawable.friend_creater_realname_state);
        } else {
            realNameImage.setVisibility(View.GONE);
        }

        TextView tvTitleAndCompany = helper.getView(R.id.tvTitleAndCompany);
        // When both are present they are joined as title/company; otherwise whichever one exists
        // is shown, so an empty title with company X gives X.
        tvTitleAndCompany.setText(!TextUtils.isEmpty(title) && !TextUtils.isEmpty(company) ? MessageFormat.format("{0}/{1}", title, company) : (TextUtils.isEmpty(title) ? company : title));
        // Hidden only when both title and company are empty.
        tvTitleAndCompany.setVisibility(TextUtils.isEmpty(title) && TextUtils.isEmpty(company) ? View.GONE : View.VISIBLE);

        // fromType values 0 to 9 map to fixed source names; any other value leaves this empty, so
        // only the label prefix is shown.
        String sourceName = "";
        switch (fromType) {
            case 0:
                sourceName = "找人脉";
                break;
            case 1:
                sourceName = "网站";
                break;
            case 2:
                sourceName = "人脉搜索";
                break;
            case 3:
                sourceName = "档案二维码扫描";
                break;
            case 4:
                sourceName = "名片扫描";
                break;
            case 5:
                sourceName = "附近的人脉";
                break;
            case 6:
                sourceName = "人脉推荐";
                break;
            case 7:
                sourceName = "群";
                break;
            case 8:
                sourceName = "邮箱通讯录";
                break;
            case 9:
                sourceName = "手机通讯录";
                break;
        }
        helper.setText(R.id.tvSourceDesc, "来源：" + sourceName);

        // Falls back to the no_content string when the request message is empty.
        helper.setText(R.id.addmessage_txt, TextUtils.isEmpty(fromContent) ? mContext.getString(R.string.no_content) : fromContent);

        // The boolean is the visibility: this block shows only when redId is positive and is GONE
        // otherwise.
        helper.setGone(R.id.llBELows, item.getRedId() > 0);

        Button btnAdd = helper.getView(R.id.btnPass);
        TextView tvStatus = helper.getView(R.id.tvStatus);
        // Statuses 0 and 4 show the button in accept or add style and hide the text, while
        // statuses 1 to 3 hide the button and show fixed status text.
        switch (status) {
            case 0:// 请求状态
                btnAdd.setVisibility(View.VISIBLE);
                btnAdd.setBackgroundResource(R.drawable.common_button_sure_bg);
                btnAdd.setTextColor(mContext.getResources().getColorStateList(R.color.btn_text_color));
                btnAdd.setText("接受");
                tvStatus.setVisibility(View.GONE);
                break;
            case 1:// 同意状态
                btnAdd.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("已添加");
                break;
            case 2:// 拒绝状态
                btnAdd.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("已拒绝");
                break;
            case 3:// 邀请状态
                btnAdd.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("已邀请");
                break;
            case 4:// 添加状态
                btnAdd.setVisibility(View.VISIBLE);
                btnAdd.setBackgroundResource(R.drawable.btn_bp3_rectangle_shape);
                btnAdd.setTextColor(mContext.getResources().getColorStateList(R.color.btn_text_color));
                btnAdd.setText("添加");
                tvStatus.setVisibility(View.GONE);
                break;

        }

        // Registers the button with the adapter's item-child click callback, so the host sees
        // these clicks together with the row position.
        helper.addOnClickListener(R.id.btnPass);
    }
}
