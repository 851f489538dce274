/*
 * Shows the application materials handed over in the intent as a three-column grid and opens a
 * dialog with an item's stored value when that item is tapped. It can also upload a picked image
 * and write the returned path into the material whose inputId is "filePath". init reads the extras
 * "materialBean" and "recruitFlow", and initData builds the adapter from materialBean.
 * onActivityResult passes the first picked image to upImage, whose success callback edits
 * materialBean and refreshes the adapter. The upload path reads materialBean, recruitFlow and
 * adapter, so it relies on init and initData having run first.
 */
package com.dorvonor.zgj.main.student.apply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.app.util.ToastUtil;
import com.dorvonor.zgj.base.BaseNewActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.student.GraduationApplyEntity;
import com.dorvonor.zgj.bean.student.ImageEntity;
import com.dorvonor.zgj.main.student.apply.adapter.RotationMaterialAdapter;
import com.dorvonor.zgj.view.DialogUtil;
import com.dorvonor.zgj.view.SelectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RotationMaterialActivity extends BaseNewActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    /**
     * Passed to the adapter in initData; upImage edits its entries in place and then resets the
     * adapter's data with it.
     */
    private ArrayList<GraduationApplyEntity.CommonBean> materialBean;
    /**
     * Request code that the image picker's result must carry for onActivityResult to start an
     * upload.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    private ArrayList<ImageItem> imageItems;
    /**
     * Sent with each upload as the recruitFlow form field.
     */
    private String recruitFlow;
    private RotationMaterialAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rotation_metrial;
    }

    @Override
    protected void init() {
        materialBean = getIntent().getParcelableArrayListExtra("materialBean");
        recruitFlow = getIntent().getStringExtra("recruitFlow");
    }

    @Override
    protected void initViews() {
        tvTitle.setText("\u62a5\u8003\u6750\u6599");
    }

    @Override
    protected void initData() {
        adapter = new RotationMaterialAdapter(materialBean, this);
        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter.bindToRecyclerView(recycleView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // value holds the image location that RotationMaterialAdapter loads, so the dialog
                // receives the same string the grid cell shows.
                GraduationApplyEntity.CommonBean listBean = (GraduationApplyEntity.CommonBean) adapter.getData().get(position);
                DialogUtil.CostumerDialog(RotationMaterialActivity.this, listBean.value);
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Builds a SelectDialog with the transparent frame style but shows it only while the activity
     * is not finishing, which avoids showing a window for an activity being torn down. The dialog
     * is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results carrying data, with REQUEST_CODE_SELECT and RESULT_CODE_ITEMS, start an
        // upload.
        if (data != null && requestCode == REQUEST_CODE_SELECT && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            imageItems = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (imageItems != null) {
                // Only the first picked image is uploaded; get(0) expects the picker to return at
                // least one item.
                ImageItem path = imageItems.get(0);
                File file = new File(path.path);
                upImage(file);
            }
        } else if (data != null && requestCode == 1003 && resultCode == 1005) {
            data.getParcelableArrayListExtra("images");
        }
    }


    public void upImage(File file) {
        // Sends a multipart POST with the file, recruitFlow and the stored user flow. The request
        // is tagged with this activity, so requests can be cancelled by that tag.
        OkGo.<ImageEntity>post("https://apps.example:8000/jszyapp/res/jszy/uploadApplicationFile")
                .tag(this)
                .isMultipart(true)
                .params("file", file)
                .params("recruitFlow", recruitFlow)
                .params("userFlow", SPUtil.getUserFlow())
                .execute(new SimpleJsonCallBack<ImageEntity>() {

                    @Override
                    public void onSuccess(Response<ImageEntity> response) {
                        // Shows the server's result type as a toast before applying the returned
                        // path.
                        ToastUtil.showToast(response.body().getResultType());
                        String imagePath = response.body().resultPath;
                        // Every entry whose inputId is "filePath" receives the new path, and
                        // setNewData refreshes the grid after each match. If no entry matches, the
                        // list and grid stay unchanged.
                        for (int i = 0; i < materialBean.size(); i++) {
                            if ("filePath".equals(materialBean.get(i).inputId)) {
                                materialBean.get(i).value = imagePath;
                                adapter.setNewData(materialBean);
                            }
                        }
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

}
