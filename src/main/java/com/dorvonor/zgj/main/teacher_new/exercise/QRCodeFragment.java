/*
 * Dialog with a tab strip over a ViewPager holding two QRCodeBitmapFragment pages, built from
 * qrcode1 and qrcode2. A codeType of "Y" gives both pages a timed refresh of activityCodeTime
 * seconds and shows the bt_refresh view. Any other codeType draws both codes once and hides that
 * view. The page list is built in onCreate, before onViewCreated attaches the adapter that reads
 * it. Tab, pager and dismiss views are bound by QRCodeFragment_ViewBinding.
 */
package com.dorvonor.zgj.main.teacher_new.exercise;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorvonor.zgj.R;

import java.util.ArrayList;
import java.util.List;

public class QRCodeFragment extends DialogFragment {


    TabLayout tabLayout;
    ViewPager viewPager;
    Unbinder unbinder;
    TextView btDismiss;
    private String qrcode1;
    private String qrcode2;
    private List<Fragment> fragments;

    /**
     * codeType selects refreshing or static pages, and activityCodeTime is the refresh interval in
     * seconds.
     */
    public static QRCodeFragment getInstance(String codeType,int activityCodeTime,String qrcode1, String qrcode2) {

        QRCodeFragment qrCodeFragment = new QRCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("qrcode1", qrcode1);
        bundle.putString("qrcode2", qrcode2);
        bundle.putString("codeType", codeType);
        bundle.putInt("activityCodeTime", activityCodeTime);
        qrCodeFragment.setArguments(bundle);
        return qrCodeFragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, with a minimum-width light dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
        qrcode1 = getArguments().getString("qrcode1");
        qrcode2 = getArguments().getString("qrcode2");
        // Filled here so the list is ready when the pager adapter is created in onViewCreated.
        // Index 0 is qrcode1 and index 1 is qrcode2.
        fragments = new ArrayList<>();

        // Case-insensitive, so "y" also matches. A null codeType falls to the static branch
        // because the literal is the receiver.
        if ("Y".equalsIgnoreCase(getArguments().getString("codeType"))) {

            fragments.add(QRCodeBitmapFragment.getInstance(qrcode1, getArguments().getInt("activityCodeTime")));
            fragments.add(QRCodeBitmapFragment.getInstance(qrcode2, getArguments().getInt("activityCodeTime")));

        } else {
            fragments.add(QRCodeBitmapFragment.getInstance(qrcode1));
            fragments.add(QRCodeBitmapFragment.getInstance(qrcode2));

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_qrcode, container, false);
        unbinder = ButterKnife.bind(this, view);
        // getDialog can be null when the fragment is not shown as a dialog, so the window tweaks
        // are skipped then.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Zero removes the dimming behind the dialog, so with the transparent background only
            // the layout's own views show.
            layoutParams.dimAmount = 0;

            window.setAttributes(layoutParams);
        }

        // Uses the same codeType test as onCreate, so the refresh view is visible only when the
        // pages refresh themselves.
        if ("Y".equalsIgnoreCase(getArguments().getString("codeType"))) {

            view.findViewById(R.id.bt_refresh).setVisibility(View.VISIBLE);


        } else {

            view.findViewById(R.id.bt_refresh).setVisibility(View.GONE);

        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout.setupWithViewPager(viewPager);
        // Uses the child fragment manager because the pages are nested inside this dialog
        // fragment.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {

                // Page 0 is titled as the sign-in QR code and every other page as the sign-out QR
                // code.
                if (position == 0) {
                    return "签到二维码";
                } else {
                    return "签退二维码";
                }
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields set by QRCodeFragment_ViewBinding.
        unbinder.unbind();
    }

    /**
     * Called from the debounced click listener that QRCodeFragment_ViewBinding puts on bt_dismiss.
     */
    public void onViewClicked() {
        dismiss();
    }
}
