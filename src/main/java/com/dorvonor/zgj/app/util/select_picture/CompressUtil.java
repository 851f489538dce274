/*
 * Prepares a list of image entries for upload. Entries that already carry an inputId are passed
 * through; the rest are compressed with Luban, read back as Base64 and deleted. Results collect in
 * a list kept on the instance, and CompressListener.onSuccess fires once with that list after
 * every pending file has either succeeded or failed. compressFinish resets the counter and deletes
 * the files named by entries with an empty fileFlow.
 */
package com.dorvonor.zgj.app.util.select_picture;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bilibili.boxing.utils.BoxingFileHelper;
import com.dorvonor.zgj.bean.BaseChartData;
import com.dorvonor.zgj.bean.student.FileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CompressUtil {

    private static final String TAG = "CompressUtil";

    /**
     * Counts finished compressions, success or error, for the current batch. It is compared with
     * the number of sources and set back to 0 when the listener fires.
     */
    private int index = 0;

    /**
     * Created on first use and only appended to, so calling compressImage again on the same
     * instance reports earlier entries too.
     */
    private List<FileBean> compressedFileList;


    private CompressListener compressListener;

    public interface CompressListener {
        void onSuccess(List<FileBean> fileList);
    }

    public void setCompressListener(CompressListener compressListener) {
        this.compressListener = compressListener;
    }

    public void compressImage(Context context, List<BaseChartData.DatasBean> data) {

        if (compressedFileList == null) {
            compressedFileList = new ArrayList<>();
        }

        final List<String> srcPath = new ArrayList<>();

        // A null or empty input still reports success, with whatever the list already holds.
        if (null == data || data.size() == 0) {
            if (null != compressListener) {
                compressListener.onSuccess(compressedFileList);
            }
            return;
        }

        for (BaseChartData.DatasBean datasBean : data) {
            // An entry without inputId is treated as a local file path to compress. An entry with
            // one keeps its value, inputId and name, with an empty fourth argument.
            if (TextUtils.isEmpty(datasBean.inputId)) {
                srcPath.add(datasBean.value);
            } else {
                compressedFileList.add(new FileBean(datasBean.value,datasBean.inputId,datasBean.name,""));
            }
        }

        if (srcPath.size() == 0){
            if (null != compressListener) {
                compressListener.onSuccess(compressedFileList);
            }
            return;
        }

        // ignoreBy(300) sets Luban's size threshold below which files are passed through without
        // compression.
        Luban.with(context)
                .load(srcPath)                                   // 传人要压缩的图片列表
                .ignoreBy(300)                                  // 忽略不压缩图片的大小
                .setTargetDir(getPath(context))                        // 设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onSuccess(File file) {
                        // Completion is counted by both successful and failed files, so the
                        // listener fires once every source has been handled.
                        index++ ;
                        Log.d(TAG, "onSuccess: " + file.length() / 1024);
                        // Example with three sources where one fails: the counter reaches 1, 2 and
                        // then 3, and the listener fires after the third callback with two new
                        // Base64 entries.
                        String base64 = ImageUtils.bitmapToString(file.getAbsolutePath());
                        file.delete();
                        // The file is deleted right after its bytes are read, so the path stored
                        // here no longer exists and the Base64 string is the copy kept.
                        compressedFileList.add(new FileBean(base64,"", file.getName(), file.getAbsolutePath()));
                        if (index == srcPath.size()) {
                            if (null != compressListener) {
                                compressListener.onSuccess(compressedFileList);
                                index = 0;
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        index++ ;
                        if (index == srcPath.size()) {
                            if (null != compressListener) {
                                compressListener.onSuccess(compressedFileList);
                                index = 0;
                            }
                        }
                    }
                }).launch();    //启动压缩
    }

    /**
     * 获取压缩图片的缓存目录路径
     *
     * @return String类型缓存目录的路径
     */
    public static String getPath(Context context){
        return BoxingFileHelper.getCacheDir(context);
    }

    public void compressFinish(){
        index = 0;
        if (null != compressedFileList){
            for (FileBean content:compressedFileList){
                if (TextUtils.isEmpty(content.fileFlow)){
                    String filePath = content.filePath ;
                    File f = new File(filePath);
                    if (f.exists()){
                        f.delete();
                    }
                }
            }
        }
    }
}
