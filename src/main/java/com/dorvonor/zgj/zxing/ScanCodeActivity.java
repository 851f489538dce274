package com.dorvonor.zgj.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.util.Log;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.PermissionUtil;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.base.DialogJsonCallback;
import com.dorvonor.zgj.bean.BaseData;
import com.dorvonor.zgj.zxing.activity.CaptureActivity;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;

public class ScanCodeActivity extends CaptureActivity {
    public static final String TAG = ScanCodeActivity.class.getName();

    /**
     * The caller gets onActivityResult with requestCode once this activity finishes.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ScanCodeActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The prompt is requested only after super.onCreate, so the activity is fully created
        // before the dialog appears.
        initPermission();
    }

    private void initPermission() {
        HiPermission.create(this)
                .title("亲爱的上帝")
                .msg("为了保卫世界的和平，开启这些权限吧！\n你我一起拯救世界")
                .filterColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, getTheme()))//图标的颜色
                .style(R.style.PermissionDefaultBlueStyle)
                .animStyle(R.style.PermissionAnimFade)
                .checkSinglePermission(Manifest.permission.CAMERA, new PermissionCallback() {
                    @Override
                    public void onClose() {
                        Log.d(TAG, "onClose");
                        // Closing the dialog does not by itself mean the permission was refused,
                        // so the grant is checked again, and only a missing camera grant ends the
                        // screen.
                        boolean cameraPermission = PermissionUtil.checkCameraPermission(ScanCodeActivity.this);
                        if (!cameraPermission) {
                            finish();
                        }
                    }

                    @Override
                    public void onFinish() {
                        Log.d(TAG, "onFinish");
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                        Log.d(TAG, "onDeny");
                        // Scanning cannot work without the camera, so a denial ends the activity.
                        finish();
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        Log.d(TAG, "onGuarantee");

                    }
                });
    }

    @Override
    public void handleDecodeCallback(String resultString) {
        // strip the "func://" scheme prefix before sending the code
        String sisn = resultString.toString().replace("func://", "");
        IsSisn(sisn);
    }

    private void IsSisn(String sisn) {
        OkGo.<BaseData>post("https://api.example:8000/jszyapp/res/jszy/qrCode")
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("funcTypeId", "qrCode")
                .params("funcFlow", "lectureSignin")
                .params("codeInfo", sisn)
                .tag(this)
                .execute(new DialogJsonCallback<BaseData>(this) {
                    @Override
                    public void onSuccess(Response<BaseData> response) {
                        Toast.makeText(ScanCodeActivity.this, "扫码成功", Toast.LENGTH_LONG).show();
                        finish();
                    }

                    @Override
                    public void onError(Response<BaseData> response) {
                        // The base callback's error handling runs before the toast.
                        super.onError(response);
                        Throwable exception = response.getException();
                        // Only an IllegalStateException has its own message shown; any other
                        // failure, including a null exception, gets the generic failure text.
                        if (exception instanceof IllegalStateException) {
                            Toast.makeText(ScanCodeActivity.this, exception.getMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(ScanCodeActivity.this, "扫码失败", Toast.LENGTH_LONG).show();
                        }
                        finish();
                    }
                });
    }
}
