/*
 * Full-screen pager over a list of uploaded images, with an "n/total" title. When opened in delete
 * mode, the first list entry is dropped before pages are built, and the delete icon is shown.
 * Deleting asks the server to remove the selected image, then drops it from both the image list
 * and the page list so indexes stay aligned. Leaving always returns the current image list to the
 * caller with result code 1005.
 */
package com.dorvonor.zgj.main.teacher_new.exercise;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorvonor.zgj.R;
import com.dorvonor.zgj.app.util.SPUtil;
import com.dorvonor.zgj.base.BaseNewActivity;
import com.dorvonor.zgj.base.DialogJsonCallback;
import com.dorvonor.zgj.bean.BaseData;
import com.dorvonor.zgj.bean.CommonDetailData;
import com.dorvonor.zgj.fragment.BigImageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 动活 查看大图  编辑删除大图
 */
public class TeacherExerciseBigImgActivity extends BaseNewActivity {

    ImageView ivBack;
    TextView tvTitle;
    ImageView ivRightIcon;
    ViewPager viewPager;

    private ArrayList<CommonDetailData.UploadImageEntity> images;
    private List<Fragment> fragmentList;
    private FragmentStatePagerAdapter adapter;
    private int position;
    private int selPosition = -1;
    private boolean isNeedEdit;
    private String activityFlow;

    /**
     * Opens with request code 1003. isNeedDel turns on delete mode, and position is the page shown
     * first.
     */
    public static void startActivity(Activity context,ArrayList<CommonDetailData.UploadImageEntity> images,boolean isNeedDel,int position,String activityFlow) {
        Intent intent = new Intent(context, TeacherExerciseBigImgActivity.class);
        intent.putParcelableArrayListExtra("images", images);
        intent.putExtra("isNeedDel", isNeedDel);
        intent.putExtra("position", position);
        intent.putExtra("activityFlow", activityFlow);

        context.startActivityForResult(intent, 1003);
    }

    @Override
    protected void init() {
        fragmentList = new ArrayList<>();
        images = getIntent().getParcelableArrayListExtra("images");
        // Both start at the requested page, default 0. selPosition then follows the selected page.
        selPosition = position = getIntent().getIntExtra("position", 0);
        isNeedEdit = getIntent().getBooleanExtra("isNeedDel", false);
        activityFlow = getIntent().getStringExtra("activityFlow");

        // The first entry is removed before pages are made, so position indexes the shortened
        // list. For four images with isNeedDel, three pages exist.
        if (isNeedEdit) {
            images.remove(0);
        }

        // One page per image in list order, so index i in fragmentList shows images.get(i).
        for (CommonDetailData.UploadImageEntity uploadImageEntity : images) {
            fragmentList.add(BigImageFragment.newInStance(uploadImageEntity.imageUrl));
        }

        if (!isNeedEdit){
            ivRightIcon.setVisibility(View.GONE);
        } else {
            ivRightIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initViews() {

        ivRightIcon.setImageResource(R.drawable.ic_vector_delete);
        // One-based page over total, so position 0 of 3 images reads "1/3".
        tvTitle.setText(String.format("%1$s/%2$s", position + 1, images.size()));
        adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                // Counts images rather than fragmentList. The two are added and removed together,
                // so they stay the same length.
                return images == null ? 0 : images.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager drop and rebuild every page after
                // notifyDataSetChanged, so a deleted page does not linger.
                return POSITION_NONE;
            }
        };
        viewPager.setAdapter(adapter);
        // Keeps every page alive instead of only the neighbours of the current one.
        viewPager.setOffscreenPageLimit(images.size());
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Records the shown page so a delete acts on it.
                selPosition = i;
                tvTitle.setText(String.format("%1$s/%2$s", i + 1, images.size()));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bigimage;
    }

    /**
     * Bound by TeacherExerciseBigImgActivity_ViewBinding for the back and delete icons.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.iv_right_icon:

                // Skips the delete when no page has been recorded as selected.
                if (selPosition == -1){
                    return;
                }

                // The server request names the selected image by its imageFlow.
                OkGo.<BaseData>get("https://apps.training-portal.example:8000/jszyapp/res/jszy/teacher/deleteActivityImage")
                        .tag(this)
                        .params("userFlow", SPUtil.getUserFlow())
                        .params("activityFlow", activityFlow)
                        .params("imageFlow", images.get(selPosition).imageFlow)
                        .execute(new DialogJsonCallback<BaseData>(this) {

                            @Override
                            public void onSuccess(Response<BaseData> response) {

                                // Runs only after the server call succeeds. Removing the same
                                // index from both lists keeps their order matched.
                                images.remove(selPosition);
                                // keep the pages in step with the image list
                                fragmentList.remove(selPosition);
                                adapter.notifyDataSetChanged();
                                // Deleting index 0 of three images leaves two, so the title reads
                                // "1/2".
                                tvTitle.setText(String.format("%1$s/%2$s", selPosition + 1, images.size()));

                                // Closes the viewer once the last image is gone, which also hands
                                // back the now-empty list.
                                if (images.size() == 0){
                                    onBackPressed();
                                }
                            }
                        });

                break;


        }
    }

    @Override
    public void onBackPressed() {

        // The returned list has the images deleted here removed. In delete mode it also lacks the
        // first entry dropped in init.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("images",images);
        setResult(1005,intent);

        super.onBackPressed();
    }

}
