/*
 * Shows the user agreement in a dialog that cannot be cancelled as soon as the activity is
 * created. Agreeing stores the consent through SharedInfoService and then requests the
 * PermissionUtil.PERMISSIONS runtime permissions. The permission result, granted or not, is
 * logged, then HWSplashActivity is opened and this activity finishes. Declining only finishes, so
 * consent stays unset and no other screen opens.
 */
package talravo.smsPack.protocol;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cool.uuu.R;

import talravo.smsPack.HWSplashActivity;
import talravo.smsPack.util.PermissionUtil;
import talravo.smsPack.util.SharedInfoService;

/**
 * 用户协议页：同意后保存并申请权限，不同意则退出
 */
public class ProtocolActivity extends Activity {
    private static final String TAG = "ProtocolActivity";
    private static final int REQUEST_PERMISSIONS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setCancelable(false) leaves the two buttons as the only way out, so back or an outside
        // tap cannot close the dialog over an activity that has no content of its own.
        new AlertDialog.Builder(this).setTitle(R.string.protocol_title).setMessage(R.string.protocol_text)
                .setCancelable(false).setPositiveButton(R.string.protocol_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) { //同意：保存协议并申请运行时权限
                        SharedInfoService.getInstance(ProtocolActivity.this).setIsAgreeProtocol(true);
                        // Consent is saved before the request, so it stays recorded even if the
                        // permission is then denied.
                        requestPermissions(PermissionUtil.PERMISSIONS, REQUEST_PERMISSIONS);
                    }
                }).setNegativeButton(R.string.protocol_disagree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) { //不同意：退出
                        finish();
                    }
                }).create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // verifyPermissions rechecks the live grant state instead of reading grantResults, and its
        // answer is only logged; it never changes where the flow goes.
        Log.i(TAG, "permissions granted: " + PermissionUtil.verifyPermissions(this, permissions));
        // 无论是否授权都进入开屏页；不带 action，开屏页不会再转回协议页
        startActivity(new Intent(this, HWSplashActivity.class));
        finish();
    }
}
