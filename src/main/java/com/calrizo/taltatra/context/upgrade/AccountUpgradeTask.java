/*
 * Sends an account upgrade request off the UI thread. onPreExecute shows a progress dialog.
 * doInBackground calls PayCommandImpl.upgradeAccount with the stored context, token, account name
 * and upgrade type. onPostExecute dismisses the dialog, then either shows a failure toast or hands
 * the AccountUpgrade to the listener. Any exception from the request is printed and turned into a
 * null result.
 */
package com.calrizo.taltatra.context.upgrade;

import android.content.Context;
import android.os.AsyncTask;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.command.impl.PayCommandImpl;
import com.calrizo.taltatra.dto.AccountUpgrade;
import com.calrizo.taltatra.netease.im.util.TaltatraIMUtil;
import com.calrizo.taltatra.utils.ToastUtil;

public class AccountUpgradeTask extends AsyncTask<Void,Void, AccountUpgrade> {
    private Context context;
    private String token;
    private String accountName;
    private int upgradeType;
    private UpgradeTask listener;
    public AccountUpgradeTask(Context context,UpgradeTask listener,String token,String accountName,int upgradeType){
        this.context=context;
        this.token=token;
        this.accountName=accountName;
        this.upgradeType=upgradeType;
        this.listener=listener;
    }
    @Override
    protected AccountUpgrade doInBackground(Void... params) {
        try {
            return new PayCommandImpl().upgradeAccount(context,token,accountName,upgradeType);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(AccountUpgrade accountUpgrade) {
        super.onPostExecute(accountUpgrade);
        TaltatraIMUtil.dismissDialog();
        // A null result covers both a thrown exception and a null return from upgradeAccount. In
        // either case only the toast is shown and the listener is not called.
        if(accountUpgrade==null){
            ToastUtil.showToast(context,"请求失败，稍候重试");
            return;
        }
        if(listener!=null){
            listener.onUpgradeResult(accountUpgrade);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        TaltatraIMUtil.showProgressDialog(context,R.string.upgrade_requesting);
    }


    interface UpgradeTask{
        void onUpgradeResult(AccountUpgrade accountUpgrade);
    }
}
