// Stand-in for ImagePicker (com.lzy.imagepicker.ui.ImageGridActivity): lists the pictures folder's images to pick
// from, up to the select limit, and returns them as ImageItems.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Shows a list of file names rather than the library's grid of thumbnails, and never opens the
 * camera.
 */
public class ImageGridActivity extends Activity {

    /**
     * Boolean extra asking for the camera; there is none here, so the list is shown as well.
     */
    public static final String TAKE = "TAKE";

    private final List<File> files = new ArrayList<>();
    private ListView listView;
    private int limit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        limit = selectLimit();
        // Walks the public Pictures folder and its subfolders on disk, where the library queries
        // the device's media store for images in all folders.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        // Newest first.
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView empty = new TextView(this);
        empty.setText("没有图片");
        listView = new ListView(this);
        // The library also reads its multi-mode setting; here only the select limit picks single
        // or multiple choice.
        listView.setChoiceMode(limit == 1 ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, limit == 1
                ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listView.getCheckedItemCount() > limit) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(ImageGridActivity.this, "最多选择" + limit + "张图片", Toast.LENGTH_SHORT).show();
                }
            }
        });
        Button confirm = new Button(this);
        confirm.setText("完成");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        root.addView(empty, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(confirm, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setEmptyView(empty);
        setContentView(root);
    }

    private void collect(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase(Locale.US);
            if (child.isDirectory()) {
                collect(child);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                files.add(child);
            }
        }
    }

    protected int selectLimit() {
        return Math.max(1, ImagePicker.getInstance().getSelectLimit());
    }

    /**
     * Returns the checked images; with none checked the picker just closes.
     */
    private void confirm() {
        List<File> picked = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < files.size(); i++) {
            if (checked != null && checked.get(i)) {
                picked.add(files.get(i));
            }
        }
        if (!picked.isEmpty()) {
            returnPicked(picked);
        }
        finish();
    }

    protected void returnPicked(List<File> picked) {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (File file : picked) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Only the bounds are decoded to get width and height; the library takes them from the
            // media store.
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            ImageItem item = new ImageItem();
            item.name = file.getName();
            item.path = file.getAbsolutePath();
            item.size = file.length();
            item.width = options.outWidth;
            item.height = options.outHeight;
            item.addTime = file.lastModified();
            items.add(item);
        }
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
    }
}
