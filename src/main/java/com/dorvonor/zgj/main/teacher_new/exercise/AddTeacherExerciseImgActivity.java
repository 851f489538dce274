/*
 * Shows a three-column grid of the images attached to one training activity, identified by
 * activityFlow, and lets the user add more from the camera or the gallery. initData loads the list
 * from the server. When editing is on, it puts an empty entity first, and that entity acts as the
 * add tile at position 0. Tapping that tile opens a picker; the chosen image is compressed, turned
 * into a string and posted, and a successful upload reloads the grid. A successful upload or a
 * changed list coming back from the image viewer sets isRefreshResult, so leaving the screen
 * reports result 222 to the caller.
 */
package com.dorvonor.zgj.main.teacher_new.exercise;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.app.util.select_picture.ImageUtils;
import com.dorvonor.zgj.base.BaseNewActivity;
import com.dorvonor.zgj.base.SimpleJsonCallBack;
import com.dorvonor.zgj.bean.BaseData;
import com.dorvonor.zgj.bean.CommonDetailData;
import com.dorvonor.zgj.main.teacher_new.adapter.AddCaseAdapter;
import com.dorvonor.zgj.view.SelectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import top.zibin.luban.OnCompressListener;

/**
 * 添加教学实训图片
 */
public class AddTeacherExerciseImgActivity extends BaseNewActivity implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    RecyclerView recycleView;
    SwipeRefreshLayout swipeRefreshLayout;
    ImageView ivBack;
    TextView tvTitle;
    ImageView ivRightIcon;

    private AddCaseAdapter adapter;
    /**
     * When true, every list given to the adapter gets a placeholder at index 0, and tapped
     * positions are shifted by one before opening the viewer.
     */
    private boolean isNeedEdit = true;//是否支持编辑增加删除图片

    /**
     * Items from the latest picker result; only the first one is uploaded.
     */
    private ArrayList<ImageItem> imageItems;
    private String activityFlow;
    /**
     * Current grid data, including the placeholder at index 0 while editing is on; it is passed
     * whole to the big-image screen.
     */
    private ArrayList<CommonDetailData.UploadImageEntity> images;
    /**
     * Created the first time compression starts and reused for later uploads.
     */
    private ProgressDialog progressDialog;

    /**
     * Set after a successful upload or a changed list from the viewer, so onBackPressed can report
     * result 222.
     */
    private boolean isRefreshResult = false;


    // 跳转到该Activity
    public static void startActivity(Activity context, String activityFlow) {
        Intent intent = new Intent(context, AddTeacherExerciseImgActivity.class);
        intent.putExtra("activityFlow", activityFlow);
        // Started for a result with request code 2, so the caller's onActivityResult sees 222 when
        // anything changed.
        context.startActivityForResult(intent, 2);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addcase;
    }


    @Override
    protected void init() {
        activityFlow = getIntent().getStringExtra("activityFlow");
    }

    @Override
    protected void initViews() {
        //初始化刷新
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(this);

        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        recycleView.setHasFixedSize(true);
        adapter = new AddCaseAdapter(null, this, true);
        adapter.bindToRecyclerView(recycleView);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        swipeRefreshLayout.setRefreshing(true);
        // The spinner is turned on first and switched off in onFinish, which runs after success
        // and failure alike.
        OkGo.<CommonDetailData.Commondetailentity>post("https://apps.training.example:8000/jszyapp/res/jszy/teacher/viewActivityImage")
                .tag(this)
                .params("userFlow", SPUtil.getUserFlow())
                .params("roleId", SPUtil.getRoleId())
                .params("activityFlow", activityFlow)
                .execute(new SimpleJsonCallBack<CommonDetailData.Commondetailentity>() {

                    @Override
                    public void onSuccess(Response<CommonDetailData.Commondetailentity> response) {
                        images = response.body().images;
                        if (isNeedEdit) {
                            CommonDetailData.UploadImageEntity imageEntity = new CommonDetailData.UploadImageEntity();
                            // Putting the empty entity at index 0 makes it the add tile that
                            // onItemClick recognises by position 0.
                            images.add(0, imageEntity);
                        }
                        adapter.setNewData(images);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    protected void initListener() {

    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        if (isRefreshResult) {
            // The result has to be set before super.onBackPressed finishes the activity, or the
            // caller would not receive it.
            setResult(222);
        }
        super.onBackPressed();
    }


    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        // The dialog is only shown while the activity is not finishing; it is returned either way.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // Request code 100 is used for both camera and gallery; the picker signals chosen
            // items with its own result code.
            if (requestCode == 100 && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                imageItems = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (imageItems != null) {
                    // The picker is opened with a select limit of 1, so only the first item is
                    // taken.
                    addImage(imageItems.get(0));
                }
            } else if (requestCode == 1003 && resultCode == 1005) {
                // A result with request code 1003 and result code 1005 carries the full "images"
                // list, which replaces the grid; the placeholder is added back so position 0 stays
                // the add tile.
                ArrayList<CommonDetailData.UploadImageEntity> localImages =
                        data.getParcelableArrayListExtra("images");
                if (isNeedEdit) {
                    localImages.add(0, new CommonDetailData.UploadImageEntity());
                }
                adapter.setNewData(localImages);
                images = localImages;
                // Marks the screen as changed so that going back reports result 222.
                isRefreshResult = true;
            }
        }
    }

    private void addImage(ImageItem item) {
        Log.i("test", item.name + item.size + item.path + item.height + item.width + item.addTime);
        // Compression runs through callbacks: onStart shows the progress dialog, onSuccess
        // uploads, onError only closes the dialog.
        ImageUtils.toCompress(this, item, new OnCompressListener() {

            @Override
            public void onStart() {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(AddTeacherExerciseImgActivity.this);
                }
                progressDialog.show();

            }

            @Override
            public void onSuccess(File file) {
                Log.i("test", file.getPath() + "-----" + file.length() + "-------" + file.getName());
                // The compressed file is converted to a string and sent as the uploadFileData form
                // field, together with a generated file name and the activityFlow.
                String bitStr = ImageUtils.bitmapToString(file.getAbsolutePath());
                OkGo.<BaseData>post("https://apps.training.example:8000/jszyapp/res/jszy/teacher/addActivityImage")
                        .tag(this)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("roleId", SPUtil.getRoleId())
                        .params("uploadFileData", bitStr)
                        .params("fileName", getRandomFileName())
                        .params("activityFlow", activityFlow)
                        .execute(new SimpleJsonCallBack<BaseData>() {


                            @Override
                            public void onSuccess(Response<BaseData> response) {
                                Toast.makeText(AddTeacherExerciseImgActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                isRefreshResult = true;
                                // Reloading through initData refreshes the grid from the server
                                // and adds the placeholder back.
                                initData();
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // Dismissed in onFinish, so the dialog closes whether the upload
                                // succeeded or failed.
                                progressDialog.dismiss();
                            }
                        });
            }

            @Override
            public void onError(Throwable e) {
                // Compression failed, so no upload is made; the dialog shown in onStart is closed.
                progressDialog.dismiss();
            }

            // 时间戳加上5位随机数作为文件名，后缀为jpg
            public String getRandomFileName() {
                // nextDouble is in [0, 1); times 90000 that gives 0 to 89999, and plus 10000 it
                // gives 10000 to 99999, so the value always has five digits. For 0.5 that is 45000
                // + 10000 = 55000.
                int rannum = (int) (new Random().nextDouble() * (99999 - 10000 + 1)) + 10000;// 获取5位随机数
                // The millisecond timestamp is joined directly to the five digits, with no
                // separator, and ".jpg" is appended.
                return new Date().getTime() + "" + rannum + ".jpg";
            }
        });
    }


    //item click
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position 0 is the add tile only while editing is on; otherwise every position is a real
        // image.
        if (isNeedEdit && position == 0) {
            List<String> list = new ArrayList<>();
            list.add("拍照");
            list.add("相册");
            showDialog(new SelectDialog.SelectDialogListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view1, int position, long id) {
                    switch (position) {
                        case 0://照相
                            // Both choices open the same grid picker with a limit of one; the TAKE
                            // extra asks the picker to start with the camera.
                            ImagePicker.getInstance().setSelectLimit(1);
                            Intent intent = new Intent(AddTeacherExerciseImgActivity.this, ImageGridActivity.class);
                            intent.putExtra(ImageGridActivity.TAKE, true);
                            startActivityForResult(intent, 100);
                            break;
                        case 1://相册
                            ImagePicker.getInstance().setSelectLimit(1);
                            Intent intent1 = new Intent(AddTeacherExerciseImgActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent1, 100);
                            break;
                    }
                }

            }, list);
        } else {
            TeacherExerciseBigImgActivity.
                    startActivity(this, images, isNeedEdit,
                            isNeedEdit ? position - 1 : position, activityFlow);

        }

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the list the same way as the first load.
        initData();
    }

}
