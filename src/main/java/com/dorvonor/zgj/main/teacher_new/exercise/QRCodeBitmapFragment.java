/*
 * Shows one QR code built from the qrcode argument, 200dp square, in the view's ImageView. When
 * refreshTime is positive, lazyLoad draws a code with the current time appended as a query
 * parameter and schedules the Runnable r. Each run of r redraws the code with a new timestamp and
 * reschedules itself. The loop runs until onDestroyView removes r from the Handler. init must read
 * the arguments before lazyLoad uses qrcode and refreshTime.
 */
package com.dorvonor.zgj.main.teacher_new.exercise;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.UiUtils;
import com.dorvonor.zgj.app.util.select_picture.ImageUtils;
import com.dorvonor.zgj.base.BaseNewLazyLoadFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

public class QRCodeBitmapFragment extends BaseNewLazyLoadFragment {

    ImageView iv;
    Unbinder unbinder;
    private String qrcode;
    private int refreshTime;
    /**
     * Formats the current time as fourteen digits, year down to second, so each refresh encodes a
     * different time parameter in the QR content.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    Handler mHandler = new Handler();

    /**
     * Posts itself again after every draw, so one postDelayed from lazyLoad starts an endless
     * cycle. Any exception is only printed, and no further post is made after it, which ends the
     * cycle.
     */
    Runnable r = new Runnable() {
        @Override
        public void run() {
            //重复执行的动作
            try {

                Log.d("QRCode","isRefresh");
                String time  = simpleDateFormat.format(new Date());
                Bitmap bitmap = ImageUtils.createQRCode(qrcode + "&time=" + time, UiUtils.dp2px(200));
                iv.setImageBitmap(bitmap);

                if (refreshTime > 0){
                    // refreshTime is in seconds and postDelayed takes milliseconds, so 30 becomes
                    // 30000.
                    mHandler.postDelayed(r, refreshTime * 1000);
                }

            }catch (Exception e){
                e.printStackTrace();
            }

        }
    };


    /**
     * Stores no refreshTime, so getInt in init yields 0 and the code is drawn once without a
     * timestamp.
     */
    public static QRCodeBitmapFragment getInstance(String qrcode) {
        QRCodeBitmapFragment qrCodeFragment = new QRCodeBitmapFragment();
        Bundle bundle = new Bundle();
        bundle.putString("qrcode", qrcode);
        qrCodeFragment.setArguments(bundle);
        return qrCodeFragment;
    }

    public static QRCodeBitmapFragment getInstance(String qrcode,int refreshTime) {
        QRCodeBitmapFragment qrCodeFragment = new QRCodeBitmapFragment();
        Bundle bundle = new Bundle();
        bundle.putString("qrcode", qrcode);
        bundle.putInt("refreshTime", refreshTime);
        qrCodeFragment.setArguments(bundle);
        return qrCodeFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qrcodebitmap;
    }

    @Override
    protected void init() {
        super.init();


        // Runs before lazyLoad, which relies on both fields being set.
        qrcode = getArguments().getString("qrcode");
        refreshTime = getArguments().getInt("refreshTime");

    }

    @Override
    public void lazyLoad() {
        try {

            // A positive interval draws a timestamped code at once and starts the refresh cycle.
            // Zero or negative draws the bare qrcode once.
            if (refreshTime > 0){

                String time  = simpleDateFormat.format(new Date());
                Bitmap bitmap = ImageUtils.createQRCode(qrcode +"&time="+time, UiUtils.dp2px(200));
                iv.setImageBitmap(bitmap);

                mHandler.postDelayed(r,refreshTime * 1000);


            } else {

                Bitmap bitmap = ImageUtils.createQRCode(qrcode, UiUtils.dp2px(200));
                iv.setImageBitmap(bitmap);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // iv is set here by lookup, not by the ButterKnife binding, so lazyLoad needs onCreateView
        // to have run first.
        iv = (ImageView) view.findViewById(R.id.iv);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Without this, pending runs of r would keep redrawing into the destroyed view and
        // rescheduling themselves.
        mHandler.removeCallbacks(r);

        unbinder.unbind();
    }
}
