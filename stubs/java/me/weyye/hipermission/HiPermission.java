// Stand-in for HiPermission (me.weyye.hipermission.HiPermission): checks a runtime permission and asks the system for
// it, without the library's explanation dialog.
package me.weyye.hipermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

public class HiPermission {

    private static final int REQUEST_CODE = 1;

    private final Context context;

    private HiPermission(Context context) {
        this.context = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    // The look of the library's dialog; no dialog is shown here.
    public HiPermission title(String title) {
        return this;
    }

    public HiPermission msg(String msg) {
        return this;
    }

    public HiPermission filterColor(int color) {
        return this;
    }

    public HiPermission style(int style) {
        return this;
    }

    public HiPermission animStyle(int animStyle) {
        return this;
    }

    /**
     * A granted permission is reported at once. Otherwise the system is asked: from a
     * FragmentActivity the answer is reported when it comes; otherwise it is reported as denied.
     */
    public void checkSinglePermission(String permission, PermissionCallback callback) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onGuarantee(permission, 0);
            callback.onFinish();
        } else if (context instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            fragment.permission = permission;
            fragment.callback = callback;
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
        } else {
            if (context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, REQUEST_CODE);
            }
            callback.onDeny(permission, 0);
            callback.onFinish();
        }
    }

    /**
     * Headless fragment that asks for one permission and reports the answer.
     */
    public static class RequestFragment extends Fragment {
        private String permission;
        private PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Recreated by the system without its caller: nothing to report to.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(new String[]{permission}, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callback.onGuarantee(permission, 0);
            } else {
                callback.onDeny(permission, 0);
            }
            callback.onFinish();
            callback = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
