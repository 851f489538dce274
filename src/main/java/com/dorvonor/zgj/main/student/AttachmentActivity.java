/*
 * Shows a list of image attachments passed in by the caller, lets the user add one picture at a
 * time from the camera or an image picker, and lets them check and delete entries in an edit mode.
 * attachmentEntityList is the shared state: the adapter draws every row from it, the click
 * handlers flip each entity's isChecked flag or remove entries, and onActivityResult appends new
 * ones. After each change the list is redrawn with notifyDataSetChanged and the edit, delete and
 * select-all controls are recomputed from the list. On back, the entries are copied into DatasBean
 * objects and returned under the same "fileList" key used to start the screen.
 */
package com.dorvonor.zgj.main.student;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.base.BaseActivity;
import com.dorvonor.zgj.bean.BaseChartData;
import com.dorvonor.zgj.bean.student.AttachmentEntity;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class AttachmentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 最大本地图片(上传)数
     */
    private static final int MAX_LOCAL_PIC_SIZE = 9;

    private Button btnAllSelect;
    private Button btnDelete;
    private View tvCancel;
    private LinearLayout llEdit;
    private View ivAdd;
    private Dialog selectPicDialog;
    //拍照返回标记
    private static final int TAKE_PICTURE = 0;
    //选择图片
    private static final int CHOOSE_PICTURE = 1;
    private Uri imageUri;//拍照上传图片uri
    /**
     * Target file for the camera, saved as a path in onSaveInstanceState so that onActivityResult
     * can still read its name and path if the activity is recreated while the camera is open.
     */
    private File takePhotoFile;
    private String takePhotoName;
    /**
     * Last result list from the image picker. With the select limit set to 1 it holds at most one
     * item.
     */
    private ArrayList<ImageItem> images;
    /**
     * Request code for the picker, kept apart from TAKE_PICTURE (0) so onActivityResult can tell
     * the two results apart.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    private View ivEdit;
    private View divider;
    private TextView tvTitle;
    private ListView listView;
    private MyAdapter adapter;
    /**
     * Backing data for the adapter and the source of the returned result. Entries with an empty
     * inputId count against the limit of 9 local pictures.
     */
    private List<AttachmentEntity> attachmentEntityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment);
        // Camera state is restored first because a pending camera result after recreation needs
        // takePhotoName and takePhotoFile.
        if (savedInstanceState != null) {
            takePhotoName = savedInstanceState.getString("takePhotoName");
            String photoPath = savedInstanceState.getString("takePhotoFile");
            if (photoPath != null) {
                takePhotoFile = new File(photoPath);
            }
        }
        // Order matters: the list must be filled before initView, which builds the adapter and
        // sets the edit icon from the list size, and the views must exist before initListener
        // attaches handlers.
        initIntent();
        initView();
        initListener();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("takePhotoName", takePhotoName);
        if (takePhotoFile != null) {
            outState.putString("takePhotoFile", takePhotoFile.getAbsolutePath());
        }
    }

    /**
     * Uses startActivityForResult, so context must be an Activity. The edited list comes back
     * under the same "fileList" key from onBackPressed.
     */
    public static void startActivity(Context context, List<BaseChartData.DatasBean> fileList, int requestCode) {
        Intent intent = new Intent(context, AttachmentActivity.class);
        intent.putExtra("fileList", (Serializable) fileList);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    private void initIntent() {
        // Each DatasBean is copied into an AttachmentEntity, which carries the isChecked flag used
        // in edit mode. Order is kept, so list positions match adapter positions.
        List<BaseChartData.DatasBean> datasBeanList = (List<BaseChartData.DatasBean>) getIntent().getSerializableExtra("fileList");
        for (BaseChartData.DatasBean datasBean : datasBeanList) {
            AttachmentEntity entity = new AttachmentEntity();
            entity.inputId = datasBean.inputId;
            entity.name = datasBean.name;
            entity.value = datasBean.value;
            this.attachmentEntityList.add(entity);
        }
    }

    private void initView() {
        btnAllSelect = (Button) findViewById(R.id.tv_all_select);
        btnDelete = (Button) findViewById(R.id.tv_delete);
        tvCancel = findViewById(R.id.tv_cancel);
        ivAdd = findViewById(R.id.iv_add);
        ivEdit = findViewById(R.id.iv_edit);
        llEdit = (LinearLayout) findViewById(R.id.ll_edit);
        divider = findViewById(R.id.divider);


        tvTitle = (TextView) findViewById(R.id.title);
        tvTitle.setText("附件");

        listView = (ListView) findViewById(R.id.listView);
        adapter = new MyAdapter(this);
        // The empty layout is shown whenever the adapter count is 0, for example after every entry
        // is deleted.
        listView.setEmptyView(findViewById(R.id.layout_empty));
        listView.setAdapter(adapter);
        //初始化状态
        switchView(false);
        //设置编辑按钮是否可用
        setEditEnable();
        setDeleteEnable();
    }

    protected void initListener() {
        tvCancel.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        ivEdit.setOnClickListener(this);
        btnAllSelect.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map straight into attachmentEntityList. The row redraws from
                // isChecked, then the select-all label and delete button are recomputed over the
                // whole list.
                AttachmentEntity entity = attachmentEntityList.get(position);
                entity.isChecked = !entity.isChecked;

                adapter.notifyDataSetChanged();

                setAllSelectBtnState();
                setDeleteEnable();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                switchView(false);
                break;
            case R.id.tv_all_select:
                // Select-all works as a toggle: if every entry is checked, all are cleared and the
                // label returns to 全选; otherwise all are checked. An empty list counts as all
                // selected, so it takes the clearing branch.
                if (isAllSelected()) {
                    for (AttachmentEntity entity : this.attachmentEntityList) {
                        entity.isChecked = false;
                    }
                    btnAllSelect.setText("全选");
                } else {
                    for (AttachmentEntity entity : this.attachmentEntityList) {
                        entity.isChecked = true;
                    }
                    btnAllSelect.setText("全不选");
                }
                adapter.notifyDataSetChanged();
                setDeleteEnable();
                break;
            case R.id.tv_delete:
                // Removal goes through the iterator because removing inside a for-each loop would
                // throw ConcurrentModificationException.
                Iterator<AttachmentEntity> iter = attachmentEntityList.iterator();
                while (iter.hasNext()) {
                    AttachmentEntity entity = iter.next();
                    if (entity.isChecked) {
                        iter.remove();
                    }
                }
                adapter.notifyDataSetChanged();
                // Once the last entry is gone, edit mode is left and setEditEnable disables the
                // edit icon.
                if (this.attachmentEntityList == null || this.attachmentEntityList.size() == 0) {
                    switchView(false);
                }
                setEditEnable();
                break;
            case R.id.iv_add:
                // Example: with 3 entries lacking an inputId, 9 - 3 = 6 more are allowed. At 9
                // such entries the result is 0 and the toast is shown instead of the dialog.
                int allowSelectedPicNum = getAllowSelectedPicNum();
                if (allowSelectedPicNum > 0) {
                    showSelectPicWindow();
                } else {
                    Toast.makeText(app, "您已选择" + MAX_LOCAL_PIC_SIZE + "张本地图片，请先上传！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_edit:
                switchView(true);
                break;
            // This case and the two below come from buttons in the dialog view wired in
            // showSelectPicWindow, so selectPicDialog is set whenever they run.
            case R.id.tv_take_photo:
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
                // The name follows the pattern yyyyMMdd_HHmmss plus ".jpg", so it is unique per
                // second. onActivityResult checks it with isContain to skip repeats.
                takePhotoName = format.format(new Date()) + ".jpg";
                String path = Environment.getExternalStorageDirectory() + "/Pictures/image";
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                takePhotoFile = new File(file, takePhotoName);
                try {
                    // Any same-named file is replaced by a new empty one for the camera to write
                    // into. An IOException is only printed, and the camera is launched anyway.
                    if (takePhotoFile.exists()) {
                        takePhotoFile.delete();
                    }
                    takePhotoFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The camera writes the full image to this EXTRA_OUTPUT location, so
                // onActivityResult reads takePhotoFile rather than the returned data.
                imageUri = Uri.fromFile(takePhotoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, TAKE_PICTURE);
                selectPicDialog.dismiss();
                break;
            case R.id.tv_album:
                // A limit of 1 means the picker returns a single item, which onActivityResult
                // reads with get(0).
                ImagePicker.getInstance().setSelectLimit(1);
                Intent intent_select = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent_select, REQUEST_CODE_SELECT);
                selectPicDialog.dismiss();
                break;
            case R.id.tv_cancle:
                selectPicDialog.dismiss();
                break;
        }
    }

    /**
     * Returns true for an empty list, because no entry fails the check.
     */
    private boolean isAllSelected() {
        for (AttachmentEntity entity : this.attachmentEntityList) {
            if (!entity.isChecked) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false for an empty list. Otherwise it returns true at the first checked entry.
     */
    private boolean isOneSelected() {
        if (this.attachmentEntityList == null || this.attachmentEntityList.size() == 0) {
            return false;
        }
        for (AttachmentEntity entity : this.attachmentEntityList) {
            if (entity.isChecked) {
                return true;
            }
        }
        return false;
    }

    /**
     * 编辑的切换UI
     *
     * @param showEdit 传入true显示编辑
     */
    private void switchView(boolean showEdit) {
        // Entering edit mode clears every check so each session starts with nothing selected.
        // Leaving only hides the controls and checkboxes and keeps the flags.
        if (showEdit) {
            ivEdit.setVisibility(View.GONE);
            ivAdd.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);
            llEdit.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            adapter.setShowCheckBox(true);
            for (AttachmentEntity entity : this.attachmentEntityList) {
                entity.isChecked = false;
            }
            setAllSelectBtnState();
            setDeleteEnable();
        } else {
            ivEdit.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
            llEdit.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            adapter.setShowCheckBox(false);
        }
    }

    private void setEditEnable() {
        if (this.attachmentEntityList == null || this.attachmentEntityList.size() == 0) {
            ivEdit.setEnabled(false);
        } else {
            ivEdit.setEnabled(true);
        }
    }

    private void setDeleteEnable() {
        if (isOneSelected()) {
            btnDelete.setEnabled(true);
        } else {
            btnDelete.setEnabled(false);
        }
    }

    private void setAllSelectBtnState() {
        if (isAllSelected()) {
            btnAllSelect.setText("全不选");
        } else {
            btnAllSelect.setText("全选");
        }
    }

    private class MyAdapter extends BaseAdapter {
        /**
         * Starts as true, but initView calls switchView(false) right after setting the adapter, so
         * rows first appear without checkboxes.
         */
        private boolean isShowCheckBox = true;
        private Context context;

        public MyAdapter(Context context) {
            this.context = context;
        }

        /**
         * 设置数据的状态用来改变checkbox的显示及隐藏
         */
        public void setShowCheckBox(boolean isShowCheckBox) {
            this.isShowCheckBox = isShowCheckBox;
            // 更新图片列表
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            return attachmentEntityList == null ? 0 : attachmentEntityList.size();
        }

        @Override
        public Object getItem(int position) {
            return attachmentEntityList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Standard view-holder reuse: child views are looked up once per inflated row and
            // stored in its tag.
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_attachment, parent, false);
                holder.cb = (CheckBox) convertView.findViewById(R.id.cb);
                holder.iv = (ImageView) convertView.findViewById(R.id.iv);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.imageFrame = convertView.findViewById(R.id.frame_image);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            final AttachmentEntity attachmentEntity = attachmentEntityList.get(position);
            holder.cb.setVisibility(isShowCheckBox ? View.VISIBLE : View.GONE);
            holder.cb.setChecked(attachmentEntity.isChecked);

            // The frame's tag records the value last loaded into this recycled row. Glide reloads
            // only when the row now shows a different value, so notifyDataSetChanged does not
            // restart loads. value must not be null here.
            if (!attachmentEntity.value.equals(holder.imageFrame.getTag())) {
                Glide.with(context)
                        .load(attachmentEntity.value)
                        .placeholder(R.drawable.pic_failed)//等待时的图片
                        .error(R.drawable.pic_failed)//加载失败时的图片
                        .into(holder.iv);//加载到哪里
                holder.imageFrame.setTag(attachmentEntity.value);
            }

            // The listener is set on each bind so it opens the viewer at this row's current
            // position, with every entry's value as the image list.
            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BigImageShowActivity.startActivity(MyAdapter.this.context, getImgUrls(), position);
                }
            });

            holder.tvName.setText(attachmentEntity.name);

            return convertView;
        }
    }

    static class Holder {
        CheckBox cb;
        ImageView iv;
        View imageFrame;
        TextView tvName;
    }

    /**
     * Values are collected in list order, so index i matches adapter position i in the viewer.
     */
    private ArrayList<String> getImgUrls() {
        ArrayList<String> list = new ArrayList<>();
        for (AttachmentEntity entity : this.attachmentEntityList) {
            list.add(entity.value);
        }
        return list;
    }

    /**
     * Each call creates a new dialog and replaces the field. The window is placed at the bottom
     * and set to the full screen width.
     */
    private void showSelectPicWindow() {
        selectPicDialog = new Dialog(this, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        //填充布局
        View view = inflater.inflate(R.layout.popup_upload, null);
        view.findViewById(R.id.tv_album).setOnClickListener(this);
        view.findViewById(R.id.tv_cancle).setOnClickListener(this);
        view.findViewById(R.id.tv_take_photo).setOnClickListener(this);
        Window window = selectPicDialog.getWindow();
        //设置位置
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(view);
        //设置可取消
        selectPicDialog.setCancelable(true);
        //点击以外关闭对话框
        selectPicDialog.setCanceledOnTouchOutside(true);
        //设置属性
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //获取窗口宽度
        int width = getResources().getDisplayMetrics().widthPixels;
        //设置对话框宽度为与屏幕一样宽
        layoutParams.width = width;
        //设置对话框属性
        window.setAttributes(layoutParams);
        selectPicDialog.show();
    }

    /**
     * 根据路径获取文件名称
     */
    private String getNameFromPath(String path) {
        // Example: "/a/b/c.jpg" gives "c.jpg". A path with no slash gives lastIndexOf -1, so the
        // whole trimmed string is returned.
        path = path.trim();
        int i = path.lastIndexOf("/");
        return path.substring(i + 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera branch needs TAKE_PICTURE and RESULT_OK. The picker branch needs
        // RESULT_CODE_ITEMS, REQUEST_CODE_SELECT and non-null data.
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            //拍照上传，防止重复上传同一张图片
            if (!isContain(takePhotoName)) {
                // The entry's name is the timestamped file name and its value the absolute path.
                // It has no inputId, so it counts as a local picture.
                AttachmentEntity entity = new AttachmentEntity();
                entity.name = takePhotoName;
                entity.value = takePhotoFile.getAbsolutePath();
                this.attachmentEntityList.add(entity);
                adapter.notifyDataSetChanged();
                listView.smoothScrollToPosition(this.attachmentEntityList.size() - 1);
            }
        }
        //瀑布流选择图片
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // Only the first item is used, matching the picker limit of 1.
                    ImageItem imageItem = images.get(0);
                    // Duplicates are detected by file name alone, so two files with the same name
                    // in different folders count as one.
                    String name = getNameFromPath(imageItem.path);
                    if (!isContain(name)) {
                        AttachmentEntity entity = new AttachmentEntity();
                        entity.value = imageItem.path;
                        entity.name = name;
                        this.attachmentEntityList.add(entity);
                    }
                }
            }
        }
        // This refresh runs for every result, including a cancelled one, whichever branch matched.
        adapter.notifyDataSetChanged();
        listView.smoothScrollToPosition(this.attachmentEntityList.size() - 1);
        setEditEnable();
    }

    /**
     * 判断已选的图片是否已经添加
     *
     * @return true 已经添加
     */
    private boolean isContain(String imageUrl) {
        // Only the name field is compared. imageUrl must not be null because equals is called on
        // it.
        for (AttachmentEntity entity : this.attachmentEntityList) {
            if (imageUrl.equals(entity.name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * activity销毁时避免dialog窗口还没关闭导致错误提醒
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog that is still showing is dismissed so the window is not left attached to a
        // destroyed activity.
        if (selectPicDialog != null && selectPicDialog.isShowing()) {
            selectPicDialog.dismiss();
            selectPicDialog = null;
        }
    }

    /**
     * 获取允许选择的图片数量
     */
    public int getAllowSelectedPicNum() {
        // Any entry whose inputId is null or empty is counted as local, whether it came from the
        // camera or the picker.
        int localImgNum = 0;
        for (AttachmentEntity imageContent : this.attachmentEntityList) {
            if (TextUtils.isEmpty(imageContent.inputId)) {
                localImgNum++;
            }
        }
        return MAX_LOCAL_PIC_SIZE - localImgNum;
    }

    @Override
    public void onBackPressed() {
        // The entries are rebuilt as DatasBean objects. isChecked is dropped, and only inputId,
        // name and value are returned.
        List<BaseChartData.DatasBean> datasBeanList = new ArrayList<>();
        for (AttachmentEntity entity : this.attachmentEntityList) {
            BaseChartData.DatasBean datasBean = new BaseChartData.DatasBean();
            datasBean.inputId = entity.inputId;
            datasBean.name = entity.name;
            datasBean.value = entity.value;
            datasBeanList.add(datasBean);
        }
        Intent intent = new Intent();
        intent.putExtra("fileList", (Serializable) datasBeanList);
        // The result must be set before super.onBackPressed finishes the activity. The code is 0
        // and the list travels in the intent.
        this.setResult(0, intent);
        super.onBackPressed();
    }
}
